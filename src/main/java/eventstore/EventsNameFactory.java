/*
 * Supplies a fixed events name string through the Provider interface; SingletonHolder keeps one
 * shared factory.
 */
package eventstore;

import javax.inject.Provider;

public final class EventsNameFactory implements Provider {

    @Override
    public Object get() {
        return "com.google.android.datatransport.events";
    }

    public static final class SingletonHolder {
        public static final EventsNameFactory INSTANCE = new EventsNameFactory();
    }
}

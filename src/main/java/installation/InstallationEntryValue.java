/*
 * Immutable InstallationEntry that keeps the id and status in final fields. Its Builder has public
 * mutable fields that toBuilder fills, and setStatus returns the builder so calls can be chained.
 */
package installation;

/** The entry as a value, with the builder that ActionRunnable branch 10 fills. */
public final class InstallationEntryValue extends InstallationEntry {
    public final String id;
    public final InstallationStore.Status status;

    public InstallationEntryValue(String id, InstallationStore.Status status) {
        this.id = id;
        this.status = status;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public InstallationStore.Status getStatus() {
        return status;
    }

    public static final class Builder {
        public String id;
        public InstallationStore.Status status;

        public Builder setStatus(InstallationStore.Status status) {
            this.status = status;
            return this;
        }

        /**
         * Builds from whatever the fields hold at that moment. A null id or status is passed on
         * unchecked, and the same builder can be reused for further entries.
         */
        public InstallationEntry build() {
            return new InstallationEntryValue(id, status);
        }
    }
}

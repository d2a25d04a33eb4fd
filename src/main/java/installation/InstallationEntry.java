/*
 * Read-only view of an installation entry. Subclasses supply the id and status, needsNewId is
 * derived from the status, and toBuilder copies both into an InstallationEntryValue.Builder so a
 * changed copy can be built.
 */
package installation;

/** One stored installation: its id and registration status. */
public abstract class InstallationEntry {
    public abstract String getId();

    public abstract InstallationStore.Status getStatus();

    /** No id was made yet (or an old one is still to be taken over). */
    public boolean needsNewId() {
        return getStatus() == InstallationStore.Status.NOT_GENERATED || getStatus() == InstallationStore.Status.ATTEMPT_MIGRATION;
    }

    public InstallationEntryValue.Builder toBuilder() {
        InstallationEntryValue.Builder builder = new InstallationEntryValue.Builder();
        builder.id = getId();
        builder.status = getStatus();
        return builder;
    }
}

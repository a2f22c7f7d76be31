/*
 * Wraps a non-null BackupError as an ErrorState. Equality, hash and text all come from that one
 * kind.
 */
package unnamed;

import tv.own.owntv.features.settings.BackupError;

public final class BackupErrorState implements ErrorState {
  public final BackupError kind;

  public BackupErrorState(BackupError backupError) {
    // getClass() throws NullPointerException on a null argument, so kind is never null and
    // hashCode can call it without a check.
    backupError.getClass();
    this.kind = backupError;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof BackupErrorState)) {
      return false;
    }
    BackupErrorState other = (BackupErrorState) obj;
    // The kinds are compared by reference.
    return this.kind == other.kind;
  }

  @Override
  public final int hashCode() {
    return this.kind.hashCode();
  }

  @Override
  public final String toString() {
    return "Error(kind=" + this.kind + ")";
  }
}

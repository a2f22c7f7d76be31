// Merged facade (R8): static members of several libraries under one renamed name.
// Its members are kept in one block per library.
package unnamed;

public final class qy2 {
    private qy2() {
    }
}

package unnamed;

/** Something the player options switch on and off. */
public interface Switchable {
    void setActive(boolean active);
}

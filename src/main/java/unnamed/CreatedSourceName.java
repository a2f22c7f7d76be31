package unnamed;

/** A source whose creation has started, with the name shown for it meanwhile. */
public final class CreatedSourceName extends CreatedSource {
    public final String name;

    public CreatedSourceName(String name) {
        name.getClass();
        this.name = name;
    }

    public String getName() { return name; }

    @Override
    public boolean equals(Object other) {
        return other instanceof CreatedSourceName && name.equals(((CreatedSourceName) other).name);
    }

    @Override
    public int hashCode() { return name.hashCode(); }

    @Override
    public String toString() { return "CreatedSourceName(name=" + name + ")"; }
}

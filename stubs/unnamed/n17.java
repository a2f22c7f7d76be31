// Stand-in name for compose-runtime's ValueHolder (internal interface, R8-renamed; a = readValue),
// as R8 kept it: readValue alone (toProvided had no caller). The map is the composer's
// PersistentCompositionLocalMap in its xh4 wrapper; ComputedValueHolder reads through it.
package unnamed;

public interface n17 {
    // ValueHolder.readValue(map)
    Object a(xh4 map);
}

// Stand-in name for a Media3 extractor type (R8-renamed) that only Extractor.source() names as its
// result; no member of it is called, so it is a bare interface.
package unnamed;

public interface z95 {
}

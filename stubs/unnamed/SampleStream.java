// Stand-in name for androidx.media3.exoplayer.source.SampleStream (R8-renamed): extends the real
// interface. available() is declared as the files call it; maybeThrowError() is redeclared without its checked IOException, as the files call it.
package unnamed;

public interface SampleStream extends androidx.media3.exoplayer.source.SampleStream {
    /** SampleStream.maybeThrowError() (the IOException passes undeclared). */
    @Override
    void maybeThrowError();

    /** SampleStream's count of samples ready to read (a member of later Media3; not in 1.8). */
    int available();
}

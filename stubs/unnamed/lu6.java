// Stand-in name for okhttp3.internal.tls.TrustRootIndex (R8-renamed): extends the real interface;
// its findByIssuerAndSignature hands on to R8's name a.
package unnamed;

import java.security.cert.X509Certificate;

import okhttp3.internal.tls.TrustRootIndex;

public interface lu6 extends TrustRootIndex {
    /** TrustRootIndex.findByIssuerAndSignature(cert) under R8's name. */
    X509Certificate a(X509Certificate cert);

    @Override
    default X509Certificate findByIssuerAndSignature(X509Certificate cert) {
        return a(cert);
    }
}

/*
 * Finds the issuer certificate for a given certificate among a fixed set. The constructor groups
 * certificates by subject name; lookup takes the group filed under the certificate's issuer name
 * and returns the first member whose public key verifies it, or null. Equality and hashing depend
 * only on that map.
 */
package unnamed;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import okhttp3.internal.tls.TrustRootIndex;

/** Indexes certificates by subject and finds the one whose public key verifies a given certificate. */
public final class gs implements TrustRootIndex {
    public final LinkedHashMap a;

    public gs(X509Certificate... trustedCerts) {
        LinkedHashMap certificatesBySubject = new LinkedHashMap();
        // Certificates with equal subjects share one LinkedHashSet, which drops duplicates by
        // equals and keeps insertion order, so lookup tries them in the order given.
        for (X509Certificate x509Certificate : trustedCerts) {
            X500Principal subjectX500Principal = x509Certificate.getSubjectX500Principal();
            Object obj = certificatesBySubject.get(subjectX500Principal);
            if (obj == null) {
                obj = new LinkedHashSet();
                certificatesBySubject.put(subjectX500Principal, obj);
            }
            ((Set) obj).add(x509Certificate);
        }
        this.a = certificatesBySubject;
    }

    @Override
    public final X509Certificate findByIssuerAndSignature(X509Certificate cert) {
        X500Principal issuerX500Principal = cert.getIssuerX500Principal();
        Set set = (Set) a.get(issuerX500Principal);
        if (set == null) {
            return null;
        }
        for (Object next : set) {
            X509Certificate x509Certificate = (X509Certificate) next;
            // Any exception from verify, such as a key mismatch, is swallowed so the next
            // candidate is tried; null comes back when none verifies.
            try {
                cert.verify(x509Certificate.getPublicKey());
                return (X509Certificate) next;
            } catch (Exception e) {
            }
        }
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        return (other instanceof gs) && ((gs) other).a.equals(this.a);
    }

    @Override
    public final int hashCode() {
        return this.a.hashCode();
    }
}

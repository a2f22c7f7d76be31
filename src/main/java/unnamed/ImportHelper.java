package unnamed;

import android.util.Base64;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Top-level helpers of the app (a merged file facade). Here: the offline-download licence check.
 */
public final class ImportHelper {
    private ImportHelper() {
    }

    // --- downloads: offline licence ---

    /**
     * Checks a licence in JWS compact form ({@code header.payload.signature}, base64url) against the
     * server's public key (a JWK: Ed25519 {@code OKP} with {@code EdDSA}, or P-256 {@code EC} with
     * {@code ES256}) and returns its payload. Anything that does not verify throws
     * {@link SecurityException}; the payload's own fields are the caller's to check.
     */
    public static JSONObject verifyLicense(String license, JSONObject publicKey) {
        try {
            String[] parts = license.split("\\.", -1);
            if (parts.length != 3) {
                throw new SecurityException("Malformed license");
            }
            JSONObject header = new JSONObject(new String(b64url(parts[0]), StandardCharsets.UTF_8));
            String alg = header.getString("alg");
            String kty = publicKey.getString("kty");
            String crv = publicKey.optString("crv");
            byte[] signed = (parts[0] + "." + parts[1]).getBytes(StandardCharsets.US_ASCII);
            byte[] signature = b64url(parts[2]);
            boolean valid;
            if ("EdDSA".equals(alg) && "OKP".equals(kty) && "Ed25519".equals(crv)) {
                byte[] x = b64url(publicKey.getString("x"));
                if (x.length != 32) {
                    throw new SecurityException("Bad key");
                }
                byte[] der = new byte[ED25519_PREFIX.length + 32];
                System.arraycopy(ED25519_PREFIX, 0, der, 0, ED25519_PREFIX.length);
                System.arraycopy(x, 0, der, ED25519_PREFIX.length, 32);
                PublicKey key = KeyFactory.getInstance("Ed25519").generatePublic(new X509EncodedKeySpec(der));
                Signature verifier = Signature.getInstance("Ed25519");
                verifier.initVerify(key);
                verifier.update(signed);
                valid = verifier.verify(signature);
            } else if ("ES256".equals(alg) && "EC".equals(kty) && "P-256".equals(crv)) {
                AlgorithmParameters parameters = AlgorithmParameters.getInstance("EC");
                parameters.init(new ECGenParameterSpec("secp256r1"));
                ECParameterSpec spec = parameters.getParameterSpec(ECParameterSpec.class);
                ECPoint point = new ECPoint(new BigInteger(1, b64url(publicKey.getString("x"))),
                        new BigInteger(1, b64url(publicKey.getString("y"))));
                PublicKey key = KeyFactory.getInstance("EC").generatePublic(new ECPublicKeySpec(point, spec));
                if (signature.length != 64) {
                    throw new SecurityException("Bad signature");
                }
                Signature verifier = Signature.getInstance("SHA256withECDSA");
                verifier.initVerify(key);
                verifier.update(signed);
                valid = verifier.verify(derSignature(signature));
            } else {
                throw new SecurityException("Unsupported license algorithm");
            }
            if (!valid) {
                throw new SecurityException("License signature does not verify");
            }
            return new JSONObject(new String(b64url(parts[1]), StandardCharsets.UTF_8));
        } catch (GeneralSecurityException | JSONException | IllegalArgumentException e) {
            throw new SecurityException("Invalid license", e);
        }
    }

    /** X.509 SubjectPublicKeyInfo prefix of an Ed25519 key (RFC 8410). */
    private static final byte[] ED25519_PREFIX = {
        0x30, 0x2a, 0x30, 0x05, 0x06, 0x03, 0x2b, 0x65, 0x70, 0x03, 0x21, 0x00,
    };

    private static byte[] b64url(String text) {
        return Base64.decode(text, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    /** JWS ES256 signatures are R||S (32 bytes each); Java's verifier takes an ASN.1 DER sequence. */
    private static byte[] derSignature(byte[] raw) {
        byte[] r = derInteger(raw, 0);
        byte[] s = derInteger(raw, 32);
        byte[] out = new byte[2 + r.length + s.length];
        out[0] = 0x30;
        out[1] = (byte) (r.length + s.length);
        System.arraycopy(r, 0, out, 2, r.length);
        System.arraycopy(s, 0, out, 2 + r.length, s.length);
        return out;
    }

    private static byte[] derInteger(byte[] raw, int offset) {
        byte[] value = new BigInteger(1, java.util.Arrays.copyOfRange(raw, offset, offset + 32)).toByteArray();
        byte[] out = new byte[2 + value.length];
        out[0] = 0x02;
        out[1] = (byte) value.length;
        System.arraycopy(value, 0, out, 2, value.length);
        return out;
    }

    // --- watch party panel ---

    /** Whether a Boolean state of the panel (its busy flag) is set. */
    public static boolean isSet(zw3 state) {
        return Boolean.TRUE.equals(state.getValue());
    }

    /**
     * Launches a panel action (a suspend block) in scope unless busy is set, keeping busy set while
     * it runs and putting the failure text's resource id into errorResId when it fails.
     */
    @SuppressWarnings("unchecked")
    public static kotlinx.coroutines.Job launchWith(kotlinx.coroutines.CoroutineScope scope, zw3 busy, zw3 errorResId,
            kotlin.jvm.functions.Function1<? super kotlin.coroutines.Continuation<? super kotlin.Unit>, ?> task) {
        return PartyLaunch.launch(scope, busy, errorResId, (kotlin.jvm.functions.Function1) task);
    }

    /** The same busy panel launch as launchWith, under its other name (the join button's). */
    public static kotlinx.coroutines.Job runTracked(kotlinx.coroutines.CoroutineScope scope, zw3 busy, zw3 errorResId,
            kotlin.jvm.functions.Function1<? super kotlin.coroutines.Continuation<? super kotlin.Unit>, ?> task) {
        return launchWith(scope, busy, errorResId, task);
    }

    // --- hashing of a long (LongList, an immutable long array) ---

    /** The hash of one long value, as Long.hashCode gives it (Guava's Longs.hashCode). */
    public static int hashOf(long value) {
        return Long.hashCode(value);
    }

    // --- the dialogs' text field (DeleteConfirmDialogContent) ---

    /**
     * A one-line text field bound to {@code value} / {@code onChange}, with the focus requester on it,
     * on the theme's surface colour: the placeholder is shown above it while the text is empty.
     * Plainest form its caller shows (which of the null / 0 / false arguments is which option, and the
     * surface's and the float's effect, no file shows: not used).
     */
    public static void textField(String value, CoroutineResumer onChange, String placeholder, ip3 modifier, Object unused1,
            int unused2, boolean unused3, as1 focus, tv.own.owntv.core.theme.GlassSurface surface, float unused4,
            ty1 composer, int changed, int defaults) {
        e84 colors = (e84) composer.j(f84.a);
        if (placeholder != null && (value == null || value.isEmpty())) {
            hl6.b(placeholder, null, colors.j, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 0x1FFFA);
        }
        androidx.compose.ui.Modifier fieldModifier = androidx.compose.ui.focus.FocusRequesterModifierKt.focusRequester(
                modifier == null ? androidx.compose.ui.Modifier.Companion : modifier, focus.requester);
        fieldModifier = fieldModifier.then(SetupFlowSupport.field(colors.g));
        // Default bits: enabled 3, readOnly 4, keyboard options 6 and actions 7, maxLines 9, minLines
        // 10, visual transformation 11, onTextLayout 12, interaction source 13, cursor brush 14,
        // decoration box 15 (singleLine is passed: true).
        int fieldDefaults = (1 << 3) | (1 << 4) | (1 << 6) | (1 << 7) | (1 << 9) | (1 << 10) | (1 << 11) | (1 << 12)
                | (1 << 13) | (1 << 14) | (1 << 15);
        androidx.compose.foundation.text.BasicTextFieldKt.BasicTextField(value == null ? "" : value, onChange, fieldModifier,
                false, false, SetupFlowSupport.fieldText(colors.i),
                null, null, true, 0, 0, null, null, null, null, null, composer, 0, 0, fieldDefaults);
    }
}

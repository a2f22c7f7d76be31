/*
 * Immutable value holding a source's portal connection details: source id, portal URL, MAC,
 * optional user agent and device identity. equals, hashCode and toString all cover the same five
 * fields, so two instances that differ only in user agent are different keys.
 */
package unnamed;

public final class StalkerCredentials {
    public final String mac;
    public final String portalUrl;
    public final String userAgent;
    public final DeviceIdentity deviceIdentity;
    public final long sourceId;

    public StalkerCredentials(long sourceId, String portalUrl, String mac, String userAgent, DeviceIdentity deviceIdentity) {
        // Only portalUrl is null-checked here. mac and deviceIdentity are dereferenced later by
        // equals and hashCode, so a null in either fails there, not at construction.
        portalUrl.getClass();
        this.sourceId = sourceId;
        this.portalUrl = portalUrl;
        this.mac = mac;
        this.userAgent = userAgent;
        this.deviceIdentity = deviceIdentity;
    }

    public final DeviceIdentity getDeviceIdentity() {
        return this.deviceIdentity;
    }

    public final String getMac() {
        return this.mac;
    }

    public final String getPortalUrl() {
        return this.portalUrl;
    }

    public final long getSourceId() {
        return this.sourceId;
    }

    public final String getUserAgent() {
        return this.userAgent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // An object of another type, or null, is never equal.
            if (obj instanceof StalkerCredentials) {
                StalkerCredentials stalkerCredentials = (StalkerCredentials) obj;
                // The fields are compared in order, and the first mismatch returns false. The user
                // agent is compared with Strings.equal and is hashed as 0 when null.
                if (this.sourceId != stalkerCredentials.sourceId || !Strings.equal(this.portalUrl, stalkerCredentials.portalUrl) || !this.mac.equals(stalkerCredentials.mac) || !Strings.equal(this.userAgent, stalkerCredentials.userAgent) || !this.deviceIdentity.equals(stalkerCredentials.deviceIdentity)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Builds the hash field by field with a multiplier of 31: the sourceId hash times 31, then
        // portalUrl, then mac through BudgetMath.combine, then the user agent. deviceIdentity is
        // added last without a further multiply. Any change to equals must be mirrored here.
        int combine = BudgetMath.combine(this.portalUrl, Long.hashCode(this.sourceId) * 31, 31);
        int combineMac = BudgetMath.combine(this.mac, combine, 31);
        String str = this.userAgent;
        int hashCode = (combineMac + (str == null ? 0 : str.hashCode())) * 31;
        return this.deviceIdentity.hashCode() + hashCode;
    }

    @Override
    public final String toString() {
        // Produces text such as StalkerCredentials(sourceId=5, portalUrl=..., mac=...,
        // userAgent=null, deviceIdentity=...), which includes the MAC in plain form.
        StringBuilder builder = MathUtils.builder("StalkerCredentials(sourceId=", this.sourceId, ", portalUrl=", this.portalUrl);
        CacheKeys.appendParts(builder, ", mac=", this.mac, ", userAgent=", this.userAgent);
        builder.append(", deviceIdentity=");
        builder.append(this.deviceIdentity);
        builder.append(")");
        return builder.toString();
    }
}

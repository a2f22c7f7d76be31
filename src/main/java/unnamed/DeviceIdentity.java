package unnamed;

/**
 * The set-top-box identity a Stalker portal may ask for besides the MAC: serial number, the two
 * device ids and the signature, as the user typed them on the source form (each may be null).
 */
public final class DeviceIdentity {
    public final String serialNumber;
    public final String deviceId1;
    public final String deviceId2;
    public final String signature;

    public DeviceIdentity(String serialNumber, String deviceId1, String deviceId2, String signature) {
        this.serialNumber = serialNumber;
        this.deviceId1 = deviceId1;
        this.deviceId2 = deviceId2;
        this.signature = signature;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DeviceIdentity)) return false;
        DeviceIdentity o = (DeviceIdentity) other;
        return java.util.Objects.equals(serialNumber, o.serialNumber) && java.util.Objects.equals(deviceId1, o.deviceId1)
                && java.util.Objects.equals(deviceId2, o.deviceId2) && java.util.Objects.equals(signature, o.signature);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(serialNumber, deviceId1, deviceId2, signature);
    }
}

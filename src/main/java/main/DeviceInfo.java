package main;

// What the client tells the server about the phone at login.
public final class DeviceInfo {
    public static String getInfo() {
        String platform = System.getProperty("microedition.platform");
        return (platform == null ? "J2ME" : platform) + "|" + System.getProperty("microedition.profiles");
    }
}

// Stand-in for NeoForge's discovery attributes of a mod file.
package net.neoforged.neoforgespi.locating;

public record ModFileDiscoveryAttributes(IModFileReader reader) {
    public static final ModFileDiscoveryAttributes DEFAULT = new ModFileDiscoveryAttributes(null);
    public ModFileDiscoveryAttributes withReader(IModFileReader reader) { return new ModFileDiscoveryAttributes(reader); }
}

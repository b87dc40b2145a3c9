// Stand-in for SecureJarHandler's jar.
package cpw.mods.jarhandling;

public record SecureJar(JarContents contents, Object metadata) {
    public static SecureJar from(JarContents contents, Object metadata) { return new SecureJar(contents, metadata); }
}

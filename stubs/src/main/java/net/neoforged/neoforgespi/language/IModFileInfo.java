// Stand-in for NeoForge's parsed mod manifest.
package net.neoforged.neoforgespi.language;

public interface IModFileInfo {}

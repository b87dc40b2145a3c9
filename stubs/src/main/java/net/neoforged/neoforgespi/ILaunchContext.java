// Stand-in for NeoForge's launch context.
package net.neoforged.neoforgespi;

public interface ILaunchContext {}

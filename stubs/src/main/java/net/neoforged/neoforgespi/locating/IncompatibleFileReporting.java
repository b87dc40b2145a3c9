// Stand-in for NeoForge's reporting of incompatible files.
package net.neoforged.neoforgespi.locating;

public enum IncompatibleFileReporting { ERROR }

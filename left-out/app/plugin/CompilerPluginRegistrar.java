package app.plugin;

import org.jetbrains.kotlin.compiler.plugin.ComponentRegistrar;

/**
 * Compiler plugin registration manager.
 */
public final class CompilerPluginRegistrar implements ComponentRegistrar {
}

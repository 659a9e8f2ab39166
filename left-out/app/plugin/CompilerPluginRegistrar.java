package app.plugin;

import com.intellij.mock.MockProject;

import org.jetbrains.kotlin.compiler.plugin.ComponentRegistrar;
import org.jetbrains.kotlin.config.CompilerConfiguration;

/**
 * Compiler plugin registration manager.
 */
public final class CompilerPluginRegistrar implements ComponentRegistrar {

    /** It has no components of its own to register. */
    @Override
    public void registerProjectComponents(MockProject project, CompilerConfiguration configuration) {
    }
}

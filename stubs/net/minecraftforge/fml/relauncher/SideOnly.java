// Stand-in for Forge 1.12.2 (Forge is not available here): marks client-only code; the stand-in does not strip it.
package net.minecraftforge.fml.relauncher;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SideOnly {
    Side value();
}

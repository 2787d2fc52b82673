// Stand-in for Minecraft's ResourceLocationArgument: a command argument holding one id.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;

public final class ResourceLocationArgument {
    public static ArgumentType<ResourceLocation> id() {
        // Any word parses here, unlike Minecraft, which rejects ids with invalid characters.
        return ResourceLocation::parse;
    }

    public static ResourceLocation getId(CommandContext<CommandSourceStack> context, String name) {
        return context.getArgument(name, ResourceLocation.class);
    }
}

/*
 * Registers the /mobdamagecap command, which needs permission level 2. It has blacklist and
 * whitelist branches, each with add, remove, reset and get. Reads go through values, which picks a
 * list from ConfigAccess.get(), and every change copies that list, edits the copy and passes it to
 * ConfigAccess.setList. Each command returns 0 on failure; otherwise reset and get return the
 * entry count and add/remove return 1.
 */
package org.com.mobdamagecap;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public final class MobDamageCapCommands {
    public static void register(CommandDispatcher<CommandSourceStack> d) {
        d.register(Commands.literal("mobdamagecap").requires(s -> s.hasPermission(2))
                .then(list("blacklist", true))
                .then(list("whitelist", false)));
    }

    /**
     * The flag selects the list: true is the blacklist, false is the whitelist. Callers that edit
     * or sort copy the result into a new ArrayList first, so the list returned here is never
     * modified in place.
     */
    static List<String> values(boolean black) {
        return black ? ConfigAccess.get().entityBlacklist : ConfigAccess.get().entityWhitelist;
    }

    /**
     * The label is used both as the command literal and in user messages. Add suggests every
     * registered entity type, while remove suggests only ids already in the list.
     */
    static LiteralArgumentBuilder<CommandSourceStack> list(String label, boolean black) {
        return Commands.literal(label)
                .then(Commands.literal("add").then(Commands.argument("entity", ResourceLocationArgument.id())
                        .suggests((c, b) -> suggest(b, BuiltInRegistries.ENTITY_TYPE.keySet().stream().map(Object::toString).toList()))
                        .executes(c -> change(c.getSource(), label, black, ResourceLocationArgument.getId(c, "entity"), true))))
                .then(Commands.literal("remove").then(Commands.argument("entity", ResourceLocationArgument.id())
                        .suggests((c, b) -> suggest(b, values(black)))
                        .executes(c -> change(c.getSource(), label, black, ResourceLocationArgument.getId(c, "entity"), false))))
                .then(Commands.literal("reset").executes(c -> {
                    // The size is taken before clearing so the success message and return value
                    // report how many entries were removed.
                    int size = values(black).size();
                    if (size == 0) {
                        c.getSource().sendFailure(Component.literal(label + " listesi zaten boş."));
                        return 0;
                    }
                    ConfigAccess.setList(black, List.of());
                    c.getSource().sendSuccess(() -> Component.literal(label + " listesi temizlendi. Silinen kayıt sayısı: " + size), true);
                    return size;
                }))
                .then(Commands.literal("get").executes(c -> {
                    ArrayList<String> v = new ArrayList<>(values(black));
                    Collections.sort(v);
                    c.getSource().sendSuccess(() -> Component.literal(label + " listesi (" + v.size() + " kayıt):"), false);
                    for (String id : v) c.getSource().sendSuccess(() -> Component.literal("- " + id), false);
                    return v.size();
                }));
    }

    /**
     * An id matches if the typed text is a prefix of the full id or of the part after the colon.
     * For example, "war" matches "minecraft:warden". For an id without a colon, indexOf gives -1,
     * so the substring starts at 0 and the whole id is compared.
     */
    static CompletableFuture<Suggestions> suggest(SuggestionsBuilder b, Collection<String> ids) {
        String q = b.getRemainingLowerCase();
        ids.stream().sorted().filter(s -> {
            String x = s.toLowerCase(Locale.ROOT);
            return x.startsWith(q) || x.substring(x.indexOf(':') + 1).startsWith(q);
        }).forEach(b::suggest);
        return b.buildFuture();
    }

    static int change(CommandSourceStack src, String label, boolean black, ResourceLocation id, boolean add) {
        // Only add checks the registry, so remove can still drop an id that is no longer
        // registered.
        if (add && !BuiltInRegistries.ENTITY_TYPE.containsKey(id)) {
            src.sendFailure(Component.literal("Bilinmeyen entity ID: " + id));
            return 0;
        }
        ArrayList<String> values = new ArrayList<>(values(black));
        String name = id.toString();
        // Adding an id that is already present, or removing one that is absent, is reported as a
        // failure with nothing written, so the list never holds duplicates.
        if (add ? values.contains(name) : !values.contains(name)) {
            src.sendFailure(Component.literal(name + " " + label + " listesi için değişiklik gerekmiyor."));
            return 0;
        }
        if (add) values.add(name); else values.remove(name);
        // Sorting before saving keeps the stored list in alphabetical order.
        Collections.sort(values);
        ConfigAccess.setList(black, values);
        src.sendSuccess(() -> Component.literal(name + " " + label + " listesinde güncellendi ve config dosyasına kaydedildi."), true);
        return 1;
    }
}

/*
 * Exercises the mod through the stub host: start builds it on a JUnit temp folder and posts
 * RegisterCommandsEvent so its commands land in the shared dispatcher. Damage tests post a
 * LivingDamageEvent.Pre of 10 through hit and read back the new damage. Command tests go through
 * run, whose messages collect in out. Config values change through DamageCapConfig set calls,
 * through ConfigAccess.setList, or by rewriting the file and reloading it with load.
 */
package org.com.mobdamagecap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// The mod is started once, as its host starts it; after each test the config file is put back as it was made.
class MobDamageCapModTest {
    @TempDir
    static Path dir;
    static ModContainer container;
    static Path file;
    static String made;
    static final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    /**
     * JUnit makes a new instance for each test, so out starts empty; run also clears it, so out
     * keeps only the last command's messages.
     */
    final List<String> out = new ArrayList<>();

    @BeforeAll
    static void start() throws Exception {
        container = new ModContainer("mobdamagecap", dir);
        new MobDamageCapMod(container);
        // This post is what puts the mod's commands into dispatcher; without it every run throws
        // for an unknown word.
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        file = dir.resolve("mobdamagecap-common.toml");
        // The temp folder starts empty, so the first load set and saved every default, and made
        // holds that text.
        made = Files.readString(file);
    }

    @AfterEach
    void restore() throws Exception {
        load(made);
    }

    static void load(String text) throws Exception {
        Files.writeString(file, text);
        container.registerConfig(ModConfig.Type.COMMON, DamageCapConfig.SPEC, "mobdamagecap-common.toml");
    }

    static float hit(String id, boolean clientSide, float absorption) {
        LivingEntity entity = BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse(id)).create(new Level(clientSide));
        entity.setAbsorptionAmount(absorption);
        // Every hit starts at 10 damage, so an unchanged 10 means a filter let the damage through.
        return NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(entity, 10)).getNewDamage();
    }

    int run(String command) throws CommandSyntaxException {
        out.clear();
        return dispatcher.execute(command, new CommandSourceStack(4, out::add));
    }

    @Test
    void startWritesTheDefaults() {
        for (String line : List.of("[general]", "enabled = true", "minTargetMaxHealth = 100.0", "flatCap = 4.0",
                "percentOfMaxHealth = 0.05", "entityBlacklist = []")) {
            assertTrue(made.contains(line), line);
        }
    }

    @Test
    void capsTheHealthDamageAndAddsAbsorptionBack() {
        // The warden's max health of 500 clears the minimum of 100. Of the 10 damage, absorption
        // takes 3; the other 7 is capped to flatCap 4, and 4 + 3 = 7.
        assertEquals(7f, hit("minecraft:warden", false, 3));
    }

    @Test
    void readsAValueEditedInTheFile() throws Exception {
        // The edited file holds a whole number, which the stub DoubleValue still reads as the
        // double 10.0.
        load(made.replace("flatCap = 4.0", "flatCap = 10"));
        assertEquals(10.0, ConfigAccess.get().flatCap);
    }

    @Test
    void percentCapWinsWhenLower() {
        DamageCapConfig.USE_PERCENT_CAP.set(true);
        DamageCapConfig.PERCENT_OF_MAX_HEALTH.set(0.005);
        // 0.005 of the warden's 500 max health is 2.5, which is below flatCap 4, so 2.5 becomes
        // the cap.
        assertEquals(2.5f, hit("minecraft:warden", false, 0));
    }

    @Test
    void filtersLetTheDamageThrough() {
        // Each set below stays in effect for the later checks in this test; the zombie's max
        // health of 20 is under the minimum of 100.
        assertEquals(10f, hit("minecraft:warden", true, 0), "client side");
        assertEquals(10f, hit("minecraft:zombie", false, 0), "max health under the minimum");
        DamageCapConfig.USE_MIN_TARGET_MAX_HEALTH_FILTER.set(false);
        assertEquals(10f, hit("minecraft:player", false, 0), "not a Mob");
        // false selects the whitelist and true selects the blacklist, as getListsTheEntriesSorted
        // shows.
        ConfigAccess.setList(false, List.of("minecraft:ender_dragon", "minecraft:warden"));
        ConfigAccess.setList(true, List.of("minecraft:warden"));
        assertEquals(10f, hit("minecraft:warden", false, 0), "blacklisted though whitelisted");
        assertEquals(10f, hit("minecraft:wither", false, 0), "off the whitelist");
        // The dragon is whitelisted and not blacklisted, with 200 max health, so its 10 damage is
        // capped to flatCap 4.
        assertEquals(4f, hit("minecraft:ender_dragon", false, 0), "on the whitelist");
        DamageCapConfig.ENABLED.set(false);
        assertEquals(10f, hit("minecraft:ender_dragon", false, 0), "disabled");
    }

    @Test
    void commandsEditTheListAndSaveIt() throws Exception {
        // zombie is added before warden, yet the file lists warden first, so saved lists are
        // sorted; a return of 1 marks a change.
        assertEquals(1, run("mobdamagecap whitelist add minecraft:zombie"));
        assertEquals(1, run("mobdamagecap whitelist add minecraft:warden"));
        assertEquals(List.of("minecraft:warden whitelist listesinde güncellendi ve config dosyasına kaydedildi."), out);
        assertTrue(Files.readString(file).contains("entityWhitelist = [\"minecraft:warden\", \"minecraft:zombie\"]"));
        assertEquals(1, run("mobdamagecap whitelist remove minecraft:zombie"));
        assertEquals(List.of("minecraft:warden"), ConfigAccess.get().entityWhitelist);
        assertEquals(1, run("mobdamagecap whitelist reset"));
        assertEquals(List.of("whitelist listesi temizlendi. Silinen kayıt sayısı: 1"), out);
        assertTrue(Files.readString(file).contains("entityWhitelist = []"));
    }

    @Test
    void getListsTheEntriesSorted() throws Exception {
        ConfigAccess.setList(true, List.of("minecraft:zombie", "minecraft:warden"));
        // get returns the entry count and prints the ids sorted, though they were set as zombie
        // then warden.
        assertEquals(2, run("mobdamagecap blacklist get"));
        assertEquals(List.of("blacklist listesi (2 kayıt):", "- minecraft:warden", "- minecraft:zombie"), out);
    }

    @Test
    void commandsRefuseChangesThatDoNothing() throws Exception {
        ConfigAccess.setList(true, List.of("minecraft:wither"));
        // The file is read after setList, so the final check shows that none of the refused
        // commands, each returning 0, rewrote it.
        String saved = Files.readString(file);
        assertEquals(0, run("mobdamagecap blacklist add minecraft:creeperx"));
        assertEquals(List.of("Bilinmeyen entity ID: minecraft:creeperx"), out);
        assertEquals(0, run("mobdamagecap blacklist add minecraft:wither"));
        assertEquals(0, run("mobdamagecap blacklist remove minecraft:warden"));
        assertEquals(List.of("minecraft:warden blacklist listesi için değişiklik gerekmiyor."), out);
        assertEquals(0, run("mobdamagecap whitelist reset"));
        assertEquals(List.of("whitelist listesi zaten boş."), out);
        assertEquals(saved, Files.readString(file));
    }

    @Test
    void sourceBelowLevelTwoIsRefused() {
        // Level 1 fails the node's requirement, so the stub walk finds no child and throws.
        assertThrows(CommandSyntaxException.class,
                () -> dispatcher.execute("mobdamagecap whitelist get", new CommandSourceStack(1, out::add)));
    }

    @Test
    void suggestsIdsByPathOnAddAndListedIdsOnRemove() throws Exception {
        CommandSourceStack op = new CommandSourceStack(4, out::add);
        // war matches warden by its path alone, without the minecraft namespace.
        assertEquals(List.of("minecraft:warden"), dispatcher.getCompletionSuggestions("mobdamagecap whitelist add war", op).join().getList());
        ConfigAccess.setList(false, List.of("minecraft:zombie", "minecraft:wither"));
        assertEquals(List.of("minecraft:wither", "minecraft:zombie"),
                dispatcher.getCompletionSuggestions("mobdamagecap whitelist remove ", op).join().getList());
    }

    @Test
    void validateAcceptsTheDefaults() {
        new Settings().validate();
    }

    @Test
    void validateRefusesNaNOutOfRangeAndNullIds() {
        Settings nan = new Settings(), range = new Settings(), nullId = new Settings();
        nan.flatCap = Double.NaN;
        range.percentOfMaxHealth = 1.5;
        // Arrays.asList is used because List.of throws on a null element before validate could
        // run.
        nullId.entityBlacklist = Arrays.asList("minecraft:wither", null);
        for (Settings s : List.of(nan, range, nullId)) assertThrows(IllegalArgumentException.class, s::validate);
    }
}

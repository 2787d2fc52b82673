// Example host: plays NeoForge and a Minecraft server so the mod can be started and used from a console.
package example;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import org.com.mobdamagecap.MobDamageCapMod;

public final class ExampleHost {
    public static void main(String[] args) throws Exception {
        new MobDamageCapMod(new ModContainer("mobdamagecap", Path.of("config")));
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        CommandSourceStack console = new CommandSourceStack(4, System.out::println);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.strip().replaceFirst("^/", "");
            String[] words = line.split(" +");
            try {
                if (words[0].equals("damage")) {
                    ResourceLocation id = ResourceLocation.parse(words[1]);
                    var type = BuiltInRegistries.ENTITY_TYPE.get(id);
                    if (type == null) {
                        System.out.println("Unknown entity type: " + id);
                        continue;
                    }
                    var entity = type.create(new Level(false));
                    if (words.length > 3) entity.setAbsorptionAmount(Float.parseFloat(words[3]));
                    float damage = Float.parseFloat(words[2]);
                    var event = NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(entity, damage));
                    System.out.println(id + ": " + damage + " -> " + event.getNewDamage());
                } else if (line.endsWith("?")) {
                    String partial = line.substring(0, line.length() - 1);
                    dispatcher.getCompletionSuggestions(partial, console).join().getList().forEach(System.out::println);
                } else {
                    dispatcher.execute(line, console);
                }
            } catch (CommandSyntaxException | RuntimeException e) {
                System.out.println(e.getMessage());
            }
        }
    }
}

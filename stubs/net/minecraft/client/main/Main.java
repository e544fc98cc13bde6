// Stand-in for the game's start: loads the mod as Fabric Loader does and plays typed input to it.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.class_310;

public class Main {
    public static void main(String[] args) throws Exception {
        if (args.length > 0 && args[0].equals("--datagen")) {
            System.out.println("packs created: " + datagen().packs.size());
            return;
        }
        for (Object entrypoint : entrypoints("main")) ((ModInitializer) entrypoint).onInitialize();
        for (Object entrypoint : entrypoints("client")) ((ClientModInitializer) entrypoint).onInitializeClient();
        class_310 client = class_310.method_1551();
        client.tickAndRender().forEach(System.out::println); // the first frame, before any input
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split(" +");
            switch (words[0]) {
                case "F1" -> client.field_1690.field_1842 = !client.field_1690.field_1842;
                case "ESC" -> { if (client.field_1755 != null) client.field_1755.method_25419(); }
                case "click" -> { if (client.field_1755 != null) client.field_1755.click(Integer.parseInt(words[1]), Integer.parseInt(words[2])); }
                case "wait" -> Thread.sleep(Long.parseLong(words[1]));
                default -> { if (words[0].length() == 1) client.press(Character.toUpperCase(words[0].charAt(0))); }
            }
            System.out.println("> " + line);
            client.tickAndRender().forEach(System.out::println);
        }
    }

    public static FabricDataGenerator datagen() throws Exception {
        FabricDataGenerator generator = new FabricDataGenerator();
        for (Object entrypoint : entrypoints("fabric-datagen")) ((DataGeneratorEntrypoint) entrypoint).onInitializeDataGenerator(generator);
        return generator;
    }

    // creates the classes that fabric.mod.json names for this entrypoint
    public static List<Object> entrypoints(String name) throws Exception {
        List<Object> created = new ArrayList<>();
        try (InputStreamReader json = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"))) {
            for (JsonElement className : JsonParser.parseReader(json).getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray(name)) {
                // Takes only string entries built through a public no-argument constructor,
                // whereas Fabric Loader also accepts object entries and field or method
                // references.
                created.add(Class.forName(className.getAsString()).getConstructor().newInstance());
            }
        }
        return created;
    }
}

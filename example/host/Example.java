// The host's part, as in stubs/: loads the mod as Forge would; players join, type commands and send packets.
package host;

import com.example.examplemod.ExampleMod;
import com.example.examplemod.network.NetworkHandler;
import com.example.examplemod.network.packet.CharacterCreatePacket;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.UUID;
import javax.imageio.ImageIO;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class Example {
    static {
        // Constructing the mod once when this class loads registers its items, packets and event
        // handlers before any method here runs.
        new ExampleMod();
    }

    public static MinecraftServer start() throws IOException {
        // Each call gets a fresh temporary world directory, so nothing carries over between runs.
        return new MinecraftServer(Files.createTempDirectory("world"));
    }

    public static ServerPlayer join(MinecraftServer server, String name) {
        ServerPlayer player = new ServerPlayer(server, new GameProfile(UUID.randomUUID(), name));
        // Adding the player to this list is what lets later lookups of players by name or UUID
        // find them.
        server.m_6846_().m_11314_().add(player);
        return player;
    }

    public static void run(ServerPlayer player, String command) throws CommandSyntaxException {
        // f_91074_ of the m_91087_() instance is pointed at this player first, so code that reads
        // it while the command runs sees this player.
        Minecraft.m_91087_().f_91074_ = player;
        player.f_8924_.commands.execute(command, new CommandSourceStack(player));
    }

    public static void send(ServerPlayer player, Object packet) {
        // This is the same reassignment as in run, made before the packet goes out.
        Minecraft.m_91087_().f_91074_ = player;
        NetworkHandler.sendToServer(packet);
    }

    public static void type(Screen screen, String... values) {
        // Only EditBox children count, in the order the screen lists them. Values are matched by
        // position, so there must be at least as many boxes as values.
        var fields = screen.m_6702_().stream().filter(EditBox.class::isInstance).toList();
        for (int i = 0; i < values.length; i++) ((EditBox) fields.get(i)).m_94144_(values[i]);
    }

    public static void main(String[] args) throws Exception {
        MinecraftServer server = start();
        ServerPlayer anna = join(server, "Anna");
        ServerPlayer ben = join(server, "Ben");
        // setjob is limited to sources that pass the level-2 check, so Anna needs this level
        // before running it.
        anna.permissionLevel = 2;
        send(ben, new CharacterCreatePacket("Ben", "Becker", 31));
        // Anna must hold the bank job before bankterminal, because that command and the bank
        // packets refuse anyone else.
        run(anna, "setjob Anna bank");
        run(anna, "bankterminal");
        Screen screen = Minecraft.m_91087_().f_91080_;
        // These coordinates are fixed screen positions within the terminal for the elements the
        // trailing labels name.
        screen.m_6375_(200, 240, 0); // Kundenliste
        type(screen, "Ben", "Becker", "Ben");
        screen.m_6375_(340, 180, 0); // Konto eröffnen
        // The open screen holds the snapshot from the last SyncBankTerminalPacket, so a second
        // bankterminal is needed before it shows the new account.
        run(anna, "bankterminal");
        BufferedImage image = new BufferedImage(854, 480, BufferedImage.TYPE_INT_ARGB);
        Minecraft.m_91087_().f_91080_.m_88315_(new GuiGraphics(image), 0, 0, 0);
        ImageIO.write(image, "png", new File("target/bank-terminal.png"));
        System.out.println("Saved the bank terminal to target/bank-terminal.png");
    }
}

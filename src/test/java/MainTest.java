/*
 * Opens a fresh Main window before each test, collects its text fields, buttons and labels in a
 * depth-first walk of the content pane, and drives them by list index. Each typing and press runs
 * on the Swing event thread through invokeAndWait, so its effects are done before the next
 * assertion reads a label, a field of main or a file. Paths are applied by typing into a block's
 * field and pressing the button with the same index. Each window is disposed after its test.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Drives the window as a user would: types into its fields and presses its buttons. */
class MainTest {
    // Fields and buttons 0..4 are the path blocks 1..5, then the two key rows, then the actions.
    private static final int ENCRYPTION_KEY = 5, DECRYPTION_KEY = 6, ENCRYPT = 7, DECRYPT = 8;
    // Labels: block N's status is 2N - 1, then the key statuses and the action statuses.
    private static final int ENCRYPTION_KEY_STATUS = 11, DECRYPTION_KEY_STATUS = 13;
    private static final int ENCRYPT_STATUS = 15, DECRYPT_STATUS = 17;
    /**
     * Resolved against the working directory, so the tests must start in the folder that holds
     * data/.
     */
    private static final String ALPHABET = Path.of("data/alphabet.txt").toAbsolutePath().toString();

    /**
     * A fresh temporary folder for each test, used for the input files and as the save folder.
     */
    @TempDir
    Path dir;
    private Main main;
    /**
     * Filled by collect in component order, and the index constants above depend on that order.
     */
    private final List<JTextField> fields = new ArrayList<>();
    private final List<JButton> buttons = new ArrayList<>();
    private final List<JLabel> labels = new ArrayList<>();

    @BeforeEach
    void open() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            main = new Main();
            collect(main.getContentPane());
        });
    }

    @AfterEach
    void close() throws Exception {
        SwingUtilities.invokeAndWait(() -> main.dispose());
    }

    /**
     * Walks depth-first in child order; JTextField and JButton are Containers too, so the
     * recursion also looks inside them.
     */
    private void collect(Container container) {
        for (Component child : container.getComponents()) {
            if (child instanceof JTextField) fields.add((JTextField) child);
            if (child instanceof JButton) buttons.add((JButton) child);
            if (child instanceof JLabel) labels.add((JLabel) child);
            if (child instanceof Container) collect((Container) child);
        }
    }

    private void type(int index, String text) throws Exception {
        SwingUtilities.invokeAndWait(() -> fields.get(index).setText(text));
    }

    /**
     * doClick fires the action listeners on the event thread, and invokeAndWait waits until they
     * have run.
     */
    private void press(int index) throws Exception {
        SwingUtilities.invokeAndWait(() -> buttons.get(index).doClick());
    }

    /**
     * Field i and button i belong to the same row, so typing and then pressing applies that row's
     * value.
     */
    private void enter(int index, String text) throws Exception {
        type(index, text);
        press(index);
    }

    private String label(int index) {
        return labels.get(index).getText();
    }

    /**
     * Blocks are numbered from 1; path may be a Path or a String, since only its toString is
     * typed.
     */
    private void setPath(int block, Object path) throws Exception {
        enter(block - 1, path.toString());
    }

    /** Applies the alphabet and a plain file in dir, with dir as the save folder. */
    private Path plainFile(String text) throws Exception {
        Path plain = Files.writeString(dir.resolve("plain.txt"), text);
        setPath(1, plain);
        setPath(2, ALPHABET);
        setPath(5, dir);
        return plain;
    }

    @Test
    void mainShowsTheWindow() throws Exception {
        Main.main(new String[0]);
        // An empty task queued after main returns only once the events queued before it have run.
        SwingUtilities.invokeAndWait(() -> { });
        boolean shown = false;
        for (Frame frame : Frame.getFrames()) {
            if (frame.isVisible() && "CaesarCrypt".equals(frame.getTitle())) {
                shown = true;
                // Disposed here because close only disposes the window made in open.
                frame.dispose();
            }
        }
        assertTrue(shown);
    }

    @Test
    void onlyAppliedPathIsUsed() throws Exception {
        plainFile("абв");
        assertEquals("1) Вибір зафіксовано", label(1));
        assertEquals("5) Вибір зафіксовано", label(9));
        // Typed into block 1 without pressing its button, so Encrypt still uses plain.txt.
        type(0, dir.resolve("other.txt").toString());
        press(ENCRYPT);
        assertTrue(Files.exists(dir.resolve("plain_encrypted.txt")));
        assertFalse(Files.exists(dir.resolve("other_encrypted.txt")));
    }

    @Test
    void encryptionKeyAcceptsOneToHundredOnly() throws Exception {
        enter(ENCRYPTION_KEY, "100");
        assertEquals("Ключ прийнято", label(ENCRYPTION_KEY_STATUS));
        enter(ENCRYPTION_KEY, "1");
        assertEquals(1, main.encryptionKeyOne);
        // 0 and 101 lie just outside 1..100 and get the range message.
        for (String refused : new String[] {"0", "101"}) {
            enter(ENCRYPTION_KEY, refused);
            assertEquals("Введення невірне, спробуйте ще раз!", label(ENCRYPTION_KEY_STATUS));
        }
        // Text that is not a number gets a different message, and neither refusal changes the last
        // accepted key 1.
        enter(ENCRYPTION_KEY, "п'ять");
        assertEquals("Invalid value entered, try again!", label(ENCRYPTION_KEY_STATUS));
        assertEquals(1, main.encryptionKeyOne);
    }

    @Test
    void decryptionKeyTakesZeroForSearch() throws Exception {
        enter(DECRYPTION_KEY, "100");
        assertEquals("Ключ введено", label(DECRYPTION_KEY_STATUS));
        assertEquals(100, main.decryptionKeyOne);
        enter(DECRYPTION_KEY, "0");
        assertEquals("Режим підбору ключа", label(DECRYPTION_KEY_STATUS));
        assertEquals(0, main.decryptionKeyOne);
        // -1 is refused; empty text gets the non-number message and keeps key 0.
        enter(DECRYPTION_KEY, "-1");
        assertEquals("Введення невірне, спробуйте ще раз!", label(DECRYPTION_KEY_STATUS));
        enter(DECRYPTION_KEY, "");
        assertEquals("Invalid value entered, try again!", label(DECRYPTION_KEY_STATUS));
        assertEquals(0, main.decryptionKeyOne);
    }

    @Test
    void encryptShiftsByTheKeyAndWraps() throws Exception {
        // With key 3, а becomes г, while space and ')' come out as в and б by wrapping past the
        // alphabet's end; '№' stays as it is and the line break is kept.
        Path plain = plainFile("а )\n№");
        enter(ENCRYPTION_KEY, "3");
        press(ENCRYPT);
        assertEquals(List.of("гвб", "№"), Files.readAllLines(dir.resolve("plain_encrypted.txt")));
        assertEquals("Файл  " + plain + "  зашифровано з ключем 3", label(ENCRYPT_STATUS));

        // A name without an extension still gets _encrypted.txt added, and the input file is left
        // unchanged.
        Path notes = Files.writeString(dir.resolve("notes"), "а");
        setPath(1, notes);
        press(ENCRYPT);
        assertEquals("а", Files.readString(notes));
        assertEquals(List.of("г"), Files.readAllLines(dir.resolve("notes_encrypted.txt")));
    }

    @Test
    void decryptWithTheKeyIntoTheSaveFolder() throws Exception {
        plainFile("Привіт, світе!\nHello 2026");
        Path out = Files.createDirectory(dir.resolve("out"));
        setPath(5, out + "/");
        enter(ENCRYPTION_KEY, "77");
        press(ENCRYPT);
        setPath(4, out.resolve("plain_encrypted.txt"));
        enter(DECRYPTION_KEY, "77");
        press(DECRYPT);
        assertEquals(List.of("Привіт, світе!", "Hello 2026"),
                Files.readAllLines(out.resolve("plain_encrypted_decrypted.txt")));
        // Only plain.txt ends in .txt in dir, so nothing was written outside out.
        assertEquals(1, dir.toFile().list((folder, name) -> name.endsWith(".txt")).length);

        // A name without an extension checks decrypt naming; key 77 is still entered.
        setPath(4, Files.move(out.resolve("plain_encrypted.txt"), out.resolve("secret")));
        press(DECRYPT);
        assertEquals(List.of("Привіт, світе!", "Hello 2026"),
                Files.readAllLines(out.resolve("secret_decrypted.txt")));
    }

    @Test
    void keySearchNeedsTheSameRanking() throws Exception {
        plainFile("о о о о а а н");
        enter(ENCRYPTION_KEY, "5");
        press(ENCRYPT);
        setPath(4, dir.resolve("plain_encrypted.txt"));
        // The plain text ranks space (6), о (4), а (2); this reference ranks а (3) first, so the
        // search finds no key and writes nothing.
        setPath(3, Files.writeString(dir.resolve("other.txt"), "ааа о"));
        enter(DECRYPTION_KEY, "0");
        press(DECRYPT);
        Path decrypted = dir.resolve("plain_encrypted_decrypted.txt");
        assertFalse(Files.exists(decrypted));
        assertFalse(label(DECRYPT_STATUS).contains("розшифровано"));

        // This reference ranks space (4), о (3), а (2) like the plain text, and the search
        // recovers key 5.
        setPath(3, Files.writeString(dir.resolve("reference.txt"), "о о о а а"));
        press(DECRYPT);
        assertEquals(List.of("о о о о а а н"), Files.readAllLines(decrypted));
        assertTrue(label(DECRYPT_STATUS).endsWith("розшифровано з ключем 5"));
    }
}

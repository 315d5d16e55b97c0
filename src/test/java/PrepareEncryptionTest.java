/*
 * Checks that a missing file reads as an empty string for text and alphabet alike, and that
 * alphabet reading drops both kinds of line break.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PrepareEncryptionTest {

    @Test
    void missingFileReadsEmptyAndAlphabetDropsLineBreaks(@TempDir Path dir) throws Exception {
        PrepareEncryption prepareEncryption = new PrepareEncryption();
        String missing = dir.resolve("missing.txt").toString();
        assertEquals("", prepareEncryption.readTextFromFile(missing));
        assertEquals("", prepareEncryption.readAlphabetFromFile(missing));
        // readLine ends a line at "\r\n" as well as "\n", and the final "\n" adds no empty line,
        // so the result is "абв".
        String alphabet = Files.writeString(dir.resolve("alphabet.txt"), "аб\r\nв\n").toString();
        assertEquals("абв", prepareEncryption.readAlphabetFromFile(alphabet));
    }
}

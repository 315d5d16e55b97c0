import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the input files with the platform charset, the same one the writers use. A file that
 * can't be read prints its error and gives an empty string.
 */
public class PrepareEncryption {

    // Lines are joined with "\n", the separator the encryptor and decryptor split on.
    public String readTextFromFile(String inputFile) {
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(inputFile))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return String.join("\n", lines);
    }

    // Line breaks are left out, so the alphabet's length is the count of its characters.
    public String readAlphabetFromFile(String alphabetFile) {
        return readTextFromFile(alphabetFile).replace("\n", "");
    }
}

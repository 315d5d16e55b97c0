/*
 * Decrypts text by shifting every alphabet character forward by a fixed key with wraparound, line
 * by line, then writes the result beside the input file and opens it with the desktop's default
 * application. decrypt builds the line list that writeDecryptedTextToFile consumes.
 */
import java.awt.Desktop;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TextDecryptor {
    private final int decryptorKey;
    private Desktop desktop;

    public TextDecryptor(int decryptorKey) {
        this.decryptorKey = decryptorKey;
    }

    public List<String> decrypt(String text, String alphabet) {
        List<String> decryptedLines = new ArrayList<>();
        // split drops trailing empty lines, and a \r before each \n stays at the end of its line
        // and passes through unless it is in the alphabet.
        String[] lines = text.split("\n");

        for (String line : lines) {
            StringBuilder decryptedLineBuilder = new StringBuilder();

            for (int i = 0; i < line.length(); i++) {
                char currentChar = line.charAt(i);
                int index = alphabet.indexOf(currentChar);

                if (index != -1) {
                    // E.g. alphabet "abc", key 2: 'b' at index 1 becomes (1+2)%3 = 0, 'a'; a
                    // negative sum would make charAt throw.
                    int newIndex = (index + decryptorKey) % alphabet.length();
                    char newChar = alphabet.charAt(newIndex);
                    decryptedLineBuilder.append(newChar);
                } else {
                    // Символ не знайдено в алфавіті, додаємо те саме значення символу
                    decryptedLineBuilder.append(currentChar);
                }
            }
            decryptedLines.add(decryptedLineBuilder.toString());
        }
        return decryptedLines;
    }

    public void writeDecryptedTextToFile(List<String> decryptedLines, String inputFile) {
        // Only a ".txt" at the end is replaced; without one, the suffix is appended.
        String outputFile = inputFile.replaceFirst("(\\.txt)?$", "_decrypted.txt");

        try (BufferedWriter writer = new BufferedWriter(new FileWriter(outputFile))) {
            for (String line : decryptedLines) {
                writer.write(line);
                writer.newLine();
            }
            System.out.println("--- Файл розшифровано ---");
            // Flush before opening, since the writer is only closed after the try block ends.
            writer.flush();
            desktop = Desktop.getDesktop();
            File file = new File(outputFile);
            desktop.open(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

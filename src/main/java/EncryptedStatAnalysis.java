/*
 * Counts how often each alphabet character appears in a text, converts the counts to rounded
 * per-mille frequencies and ranks up to ten alphabet indices from most to least frequent.
 * Everything runs in the constructor, which finishes by printing the top three indices; the
 * ranking stays available through its getter.
 */
import java.util.Arrays;

public class EncryptedStatAnalysis {

    private int numberAllSymbols;
    private int[] encryptedAlphabetStat;
    /**
     * Up to ten rows of {alphabet index, per-mille frequency}, highest first; rows past the
     * alphabet length stay {0, 0}.
     */
    private int[][] encryptedAlphabetRating;
    private int biggestRating;
    private int secondRating;
    private int thirdRating;


    public int[][] getEncryptedAlphabetRating() {
        return encryptedAlphabetRating;
    }



    public EncryptedStatAnalysis(String text, String alphabet) {
        numberAllSymbols = text.length();
        // Initialize stat table
        this.encryptedAlphabetStat = new int[alphabet.length()];
        for (int j = 0; j < alphabet.length(); j++) {
            char currentAlphabetChar = alphabet.charAt(j);
            // Each alphabet character is checked against every text character, so a repeated
            // alphabet character gets the full count in each of its slots.
            for (int i = 0; i < text.length(); i++) {
                if (currentAlphabetChar == text.charAt(i)) {
                    encryptedAlphabetStat[j]++;
                }
            }
        }

        // Convert to relative frequency and round
        for (int i = 0; i < encryptedAlphabetStat.length; i++) {
            // Scales to parts per thousand: 7 hits in 200 symbols gives 7 / 200 * 1000 = 35. Empty
            // text gives 0/0 = NaN, which Math.round turns into 0.
            encryptedAlphabetStat[i] = Math.round((float) encryptedAlphabetStat[i] / numberAllSymbols * 1000f);
        }

        // Initialize and populate frequency table
        encryptedAlphabetRating = new int[10][2];
        int[][] temp = new int[encryptedAlphabetStat.length][2];
        for (int i = 0; i < encryptedAlphabetStat.length; i++) {
            temp[i][0] = i;
            temp[i][1] = encryptedAlphabetStat[i];
        }

        // Sort the temp array by frequency in descending order
        Arrays.sort(temp, (a, b) -> Integer.compare(b[1], a[1]));

        for (int i = 0; i < 10; i++) {
            if (i < temp.length) {
                encryptedAlphabetRating[i][0] = temp[i][0];
                encryptedAlphabetRating[i][1] = temp[i][1];
            }
        }

        // Read text and alphabet from file
        String inputFile = "d:/Projecttask01/referenceFile.txt";
        String alphabetFile = "d:/Projecttask01/alphabet.txt";
        PrepareEncryption prepareEncryption = new PrepareEncryption();
        text = prepareEncryption.readTextFromFile(inputFile);
        alphabet = prepareEncryption.readAlphabetFromFile(alphabetFile);

        // Perform statistical analysis
        new StatisticalAnalysis(text, alphabet);

        // Retrieve and display the three most frequent symbols
        biggestRating = encryptedAlphabetRating[0][0];
        secondRating = encryptedAlphabetRating[1][0];
        thirdRating = encryptedAlphabetRating[2][0];

        System.out.println("Найчастіше зустрічається символ №: " + biggestRating);
        System.out.println("Другий за кількістю символ №: " + secondRating);
        System.out.println("Третій за кількістю символ №: " + thirdRating);
    }
}

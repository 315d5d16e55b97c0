import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class Main extends JFrame {
    /**
     * Default paths shown in the top blocks. They take effect until Apply stores a different
     * value.
     */
    private String filePath1 = "d:/Projecttask01/forencryptfile.txt"; // For encryption
    private String filePath2 = "d:/Projecttask01/alphabet.txt"; 
    private String filePath3 = "d:/Projecttask01/referenceFile.txt";
    private String filePath4 = "d:/Projecttask01/forencryptfile_encrypted.txt";  // For Decryption
    /**
     * Block 5 holds a folder, not a file.
     */
    private String filePath5 = "d:/Projecttask01/";
    private JTextField filePathField1;// Path for Block 1
    private JTextField filePathField2; // Path for Block 2
    private JTextField filePathField3; // Path for Block 3
    private JTextField filePathField4; // Path for Block 4
    private JTextField filePathField5; // Path for Block 5
    /**
     * All key fields start at 0 until a key is applied through the bottom panel.
     */
    public int encryptionKeyOne;
    public int decryptionKeyOne;
    public int decryptionKeyTwo;
    public int decryptorKey;
    /**
     * Shared by both action handlers and overwritten on every run, so neither value survives
     * between actions.
     */
    String text = "empty";
    String alphabet = "empty";

    public Main() {
        setTitle("CaesarCrypt");
        setSize(900, 800);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setLayout(new BorderLayout());

        JPanel topPanel = new JPanel();
        topPanel.setBackground(Color.WHITE);
        topPanel.setPreferredSize(new Dimension(900, 500));
        topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));

        JPanel bottomPanel = new JPanel();
        bottomPanel.setBackground(Color.LIGHT_GRAY);
        bottomPanel.setPreferredSize(new Dimension(900, 260));
        // Null layout means positions come only from setBounds calls in createBottomPanelElements.
        bottomPanel.setLayout(null);

        add(topPanel, BorderLayout.NORTH);
        // With no constraint, BorderLayout places this spacer in CENTER, between the NORTH and
        // SOUTH panels.
        add(Box.createRigidArea(new Dimension(0, 10)));
        add(bottomPanel, BorderLayout.SOUTH);

        // Create blocks of file paths for reading and writing files for encyption 
        filePathField1 = createBlock(topPanel, 1, filePath1, "Вибір файла для зашифровування");
        filePathField2 = createBlock(topPanel, 2, filePath2, "Вибір файла зі зразковим алфавітом");
        filePathField3 = createBlock(topPanel, 3, filePath3, "Вибір референсного файла для аналізування та порівняння з зашифрованим файлом");
        filePathField4 = createBlock(topPanel, 4, filePath4, "Вибір файла для дешифрування");
        // Block numbers 1..5 must match the switch cases in createBlock, or Apply will not store
        // the path.
        filePathField5 = createBlock(topPanel, 5, filePath5, "Вибір папки для збереження файла");

        createBottomPanelElements(bottomPanel);
    }

    /**
     * Builds one titled row containing a path field, an Apply button and a status label, and
     * appends it with spacing to panel. Apply stores the field text into filePath1..filePath5,
     * chosen by blockNumber. Any other number only updates the label.
     */
    private JTextField createBlock(JPanel panel, int blockNumber, String initialFilePath, String titleBlockTop) {
        JPanel blockPanel = new JPanel();
        blockPanel.setLayout(new BoxLayout(blockPanel, BoxLayout.Y_AXIS));
        blockPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        blockPanel.setBackground(Color.WHITE);

        JLabel fileNumberLabel = new JLabel(blockNumber + ") " + titleBlockTop); // Set label text with block number
        fileNumberLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        blockPanel.add(fileNumberLabel);

        JPanel filePanel = new JPanel();
        filePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        filePanel.setBackground(Color.WHITE);

        JTextField filePathField = new JTextField(initialFilePath, 30);
        filePanel.add(filePathField);

        JButton applyButton = new JButton("Застосувати");
        filePanel.add(applyButton);

        blockPanel.add(filePanel);

        JLabel statusLabel = new JLabel("Очікування підтвердження вибору");
        statusLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        blockPanel.add(statusLabel);

        applyButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Show that the choice is fixed
                statusLabel.setText(blockNumber + ") Вибір зафіксовано");

                // Save the file path to the corresponding variable
                switch (blockNumber) {
                    // Only Apply copies the field into filePathN. If the field is edited without
                    // pressing Apply, the earlier path stays in use.
                    case 1:
                        filePath1 = filePathField.getText();
                        break;
                    case 2:
                        filePath2 = filePathField.getText();
                        break;
                    case 3:
                        filePath3 = filePathField.getText();
                        break;
                    case 4:
                        filePath4 = filePathField.getText();
                        break;
                    case 5:
                        filePath5 = filePathField.getText();
                        break;
                }

                // Highlight the text in blue
                statusLabel.setForeground(Color.BLUE);

                // Use a Timer to revert text color back to black after 1 second
                Timer timer = new Timer(1000, new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent evt) {
                        // Each click starts its own timer. After quick repeated clicks, the first
                        // timer to fire turns the label black again.
                        statusLabel.setForeground(Color.BLACK);
                    }
                });
                timer.setRepeats(false);  // Stop after one execution
                timer.start();
            }
        });

        // Add blockPanel to the main panel (topPanel)
        panel.add(blockPanel);
        panel.add(Box.createRigidArea(new Dimension(0, 30))); // Add spacing between blocks

        return filePathField; // Return the filePathField for further use if needed
    }

    /**
     * The bottom panel has a null layout, so every child here needs setBounds or it will not be
     * shown.
     */
    private void createBottomPanelElements(JPanel bottomPanel) {
        // --- First block with field and button for "Encryption Shift" ---
        JPanel keyPanel = new JPanel();
        keyPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        keyPanel.setBackground(Color.LIGHT_GRAY);
        // The key row takes the top 30 pixels starting at y = 10, above the encrypt block.
        keyPanel.setBounds(0, 10, 895, 30);  // Coordinates and size of the panel

        JLabel keyLabel = new JLabel("Введіть ключ шифрування у діапазоні від 1 до 100:");
        keyPanel.add(keyLabel);

        // The field starts with prompt text rather than a number. Pressing Apply unedited ends in
        // the NumberFormatException branch.
        JTextField keyField = new JTextField("Введіть число від 1 \u0434o 100", 20);
        keyPanel.add(keyField);

        JButton applyKeyButton = new JButton("Застосувати");
        keyPanel.add(applyKeyButton);

        JLabel keyStatusLabel = new JLabel("Ключ шифрування");
        keyPanel.add(keyStatusLabel);

        bottomPanel.add(keyPanel);

        // --- Second block with field and button for "Decryption Shift" ---
        JPanel decryptKeyPanel = new JPanel();
        decryptKeyPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        decryptKeyPanel.setBackground(Color.LIGHT_GRAY);
        // Placed at y = 140, between the encrypt status (y = 90) and the decrypt action row (y =
        // 185).
        decryptKeyPanel.setBounds(0, 140, 895, 30);  // Coordinates and size of the panel

        JLabel decryptKeyLabel = new JLabel("Введіть ключ дешифрування або 0 для підбору:");
        decryptKeyPanel.add(decryptKeyLabel);

        JTextField decryptKeyField = new JTextField("Введіть число від 0 \u0434o 100", 20);
        decryptKeyPanel.add(decryptKeyField);

        JButton applyDecryptKeyButton = new JButton("Застосувати");
        decryptKeyPanel.add(applyDecryptKeyButton);

        JLabel decryptKeyStatusLabel = new JLabel("Ключ дешифрування");
        decryptKeyPanel.add(decryptKeyStatusLabel);

        bottomPanel.add(decryptKeyPanel);

        // Action rows sit at 5, 40, 135 and 170 plus this offset, so y = 55, 90, 185 and 220
        // inside the 260-high panel. The decrypt key row at y = 140 falls between the two action
        // blocks.
        int yOffset = 50; // Start position for blocks
        
        // --- First action block with button ---
        JLabel actionLabel1 = new JLabel("Зашифрувати вибраний файл");
        actionLabel1.setBounds(10, 5 + yOffset, 200, 25);  // Coordinates and size of the label
        bottomPanel.add(actionLabel1);

        JButton actionButton1 = new JButton("Застосувати дію");
        actionButton1.setBounds(220, 5 + yOffset, 150, 25);  // Coordinates and size of the button
        bottomPanel.add(actionButton1);

        // Text for first block status
        JLabel statusLabel1 = new JLabel("Очікування на команду");
        statusLabel1.setBounds(10, 40 + yOffset, 700, 25);
        bottomPanel.add(statusLabel1);

        // --- Second action block with button ---
        JLabel actionLabel2 = new JLabel("Дешифрувати вибраний файл");
        actionLabel2.setBounds(10, 135 + yOffset, 200, 25);  // Coordinates and size of the label
        bottomPanel.add(actionLabel2);

        JButton actionButton2 = new JButton("Застосувати дію");
        actionButton2.setBounds(220, 135 + yOffset, 150, 25);  // Coordinates and size of the button
        bottomPanel.add(actionButton2);

        // Text for second block status
        JLabel statusLabel2 = new JLabel("Очікування на команду");
        statusLabel2.setBounds(10, 170 + yOffset, 700, 25);  // Coordinates and size of the label
        bottomPanel.add(statusLabel2);
        
        // Reads filePath1 and filePath2, prints statistics, encrypts with encryptionKeyOne and
        // writes via the encryptor into the folder of block 5, then flashes the status green for
        // one second.
        actionButton1.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            // Запускаємо шифрування текстового файлу
            PrepareEncryption prepareEncryption = new PrepareEncryption();
            // This runs on the event dispatch thread, so the window does not repaint until
            // reading, analysis and writing have finished.
            text = prepareEncryption.readTextFromFile(filePath1);
            alphabet = prepareEncryption.readAlphabetFromFile(filePath2);

            // The statistics are printed before encrypting, from the plain text that was just
            // read.
            StatisticalAnalysis statisticalAnalysis = new StatisticalAnalysis(text, alphabet);
            statisticalAnalysis.printResults();

            // If no key was ever applied, encryptionKeyOne keeps its int default of 0.
            TextEncryptor textEncryptor = new TextEncryptor(encryptionKeyOne);
            List<String> encryptedLines = textEncryptor.encrypt(text, alphabet);
            textEncryptor.writeEncryptedTextToFile(encryptedLines, pathInSaveFolder(filePath1));
            
            // Оновлюємо статус в UI
            
            statusLabel1.setText("Файл  "+filePath1 +"  зашифровано з ключем " + encryptionKeyOne);
            statusLabel1.setForeground(Color.GREEN);
            
            Timer timer = new Timer(1000, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
            statusLabel1.setForeground(Color.BLACK);
                }
            });
            timer.setRepeats(false);  // Stop after one execution
            timer.start();
        }
    });
        // A key above 0 decrypts directly. A key of 0, which is also the field's default before
        // any key is applied, runs the rating-based key search.
        actionButton2.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
           // Після того як ключ розшифрування введений:
            if (decryptionKeyOne > 0) {
                // Якщо ключ більше 0 виконується простий метод алгебри , зчитуємо filePath4, використовуємо alphabet
                decryptionKeyTwo = 140 - decryptionKeyOne;
                // Зчитуємо текстовий файл з filePath4
                PrepareEncryption prepareEncryption = new PrepareEncryption();
                text = prepareEncryption.readTextFromFile(filePath4);
                alphabet = prepareEncryption.readAlphabetFromFile(filePath2);
                // The decryptor gets 140 minus the entered key. For example, a key of 3 gives 137.
                TextDecryptor textDecryptor = new TextDecryptor(decryptionKeyTwo);
                List<String> decryptedLines = textDecryptor.decrypt(text, alphabet);
                textDecryptor.writeDecryptedTextToFile(decryptedLines, pathInSaveFolder(filePath4));
            } else {
                // Якщо ключ рівний 0, запускаємо метод BRUTE_FORCE
                System.out.println("Починаємо підбір ключа");
                // Тут інший метод для розшифрування (метод BRUTE_FORCE)
                // Аналізуємо зашифрований текст
                PrepareEncryption prepareEncryption = new PrepareEncryption();
                // The encrypted file is rated first, because text and alphabet are overwritten
                // with the reference file below.
                text = prepareEncryption.readTextFromFile(filePath4);
                alphabet = prepareEncryption.readAlphabetFromFile(filePath2);
                EncryptedStatAnalysis encryptedStatAnalysis = new EncryptedStatAnalysis(text, alphabet);
                int[][] encRating = encryptedStatAnalysis.getEncryptedAlphabetRating();
                // Аналізуємо референсну строку
                // The same fields are reused for the reference file. encRating already holds what
                // is needed from the encrypted text.
                text = prepareEncryption.readTextFromFile(filePath3);
                alphabet = prepareEncryption.readAlphabetFromFile(filePath2);
                StatisticalAnalysis refStatisticalAnalysis = new StatisticalAnalysis(text, alphabet);
                int[][] refRating = refStatisticalAnalysis.getAlphabetRating();
                // Виведемо результати для кількох символів 
                System.out.println("Рейтинг референсних значень " + refRating[0][0] + "-" + refRating[1][0] + "-" + refRating[2][0]);
                System.out.println("Рейтинг зашифрованих значень " + encRating[0][0] + "-" + encRating[1][0] + "-" + encRating[2][0]);
                // Порівнюємо рейтинги обох текстів
                if (    (refRating[0][0] - refRating[1][0] == encRating[0][0] - encRating[1][0]) && 
                        (refRating[1][0] - refRating[2][0] == encRating[1][0] - encRating[2][0])) {
                    // Дія, коли умови виконуються,виконуємо розшифрування filePath4 у папку блоку 5
                    decryptorKey = 140 - (encRating[0][0] - refRating[0][0]);                                   
                    // This prints encRating[0][0] - refRating[0][0]. For example, encrypted 7 and
                    // reference 4 give decryptorKey 137, and 3 is printed.
                    System.out.println("Знайдено ключ " + (140 - decryptorKey));
                    // Re-read filePath4 because text currently holds the reference file read
                    // above.
                    text = prepareEncryption.readTextFromFile(filePath4);
                    alphabet = prepareEncryption.readAlphabetFromFile(filePath2);
                    // Запускаємо розшифрування текстового файлу
                    TextDecryptor textDecryptor = new TextDecryptor(decryptorKey);
                    List<String> decryptedLines = textDecryptor.decrypt(text, alphabet);
                    textDecryptor.writeDecryptedTextToFile(decryptedLines, pathInSaveFolder(filePath4));
                    // Розшифрований текст записано у файл _decrypted.txt
                    System.out.println("Метод BRUTE_FORCE виконано. Текст розшифровано.");
                } else {
                    System.out.println("Розшифрувати текст не вдалося.");
                    statusLabel2.setText("Файл  "+filePath4 +"  розшифрувати не вдалося");
                    statusLabel2.setForeground(Color.RED);
                    return;
                }
            }
            // Оновлюємо статус в UI
            statusLabel2.setText("Файл  "+filePath4 +"  розшифровано з ключем " + (decryptionKeyOne > 0 ? decryptionKeyOne : 140 - decryptorKey));
            statusLabel2.setForeground(Color.GREEN);
            
            Timer timer = new Timer(1000, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
            statusLabel2.setForeground(Color.BLACK);
                }
            });
            timer.setRepeats(false);  // Stop after one execution
            timer.start();
        }
    });

        // Action on applyKeyButton click
        applyKeyButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    int key = Integer.parseInt(keyField.getText());  // Try to convert input to a number
                    // Only 1..100 is accepted. A rejected or non-numeric entry leaves the
                    // previously applied key unchanged.
                    if (key >= 1 && key <= 100) {
                        // If the value is within range, write to variable
                        encryptionKeyOne = key;
                        keyStatusLabel.setText("Ключ прийнято");
                        keyStatusLabel.setForeground(Color.GREEN);
                    } else {
                        // Show error message
                        keyStatusLabel.setText("Введення невірне, спробуйте ще раз!");
                        keyStatusLabel.setForeground(Color.RED);
                    }
                } catch (NumberFormatException ex) {
                    // If invalid input (not a number)
                    keyStatusLabel.setText("Invalid value entered, try again!");
                    keyStatusLabel.setForeground(Color.RED);
                }
            }
        });

        // Action on applyDecryptKeyButton click
        applyDecryptKeyButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    int key = Integer.parseInt(decryptKeyField.getText());  // Try to convert input to a number
                    // 0 selects key search, 1..100 is taken as the key, and anything else is
                    // rejected while keeping the previous value.
                    if (key == 0) {
                        // If the value is zero, switch to key search mode
                        decryptionKeyOne = 0;
                        decryptKeyStatusLabel.setText("Режим підбору ключа");
                        decryptKeyStatusLabel.setForeground(Color.BLUE);
                    } else if (key >= 1 && key <= 100) {
                        // If the value is within range, write to variable
                        decryptionKeyOne = key;
                        decryptKeyStatusLabel.setText("Ключ введено");
                        decryptKeyStatusLabel.setForeground(Color.GREEN);
                    } else {
                        // Show error message
                        decryptKeyStatusLabel.setText("Введення невірне, спробуйте ще раз!");
                        decryptKeyStatusLabel.setForeground(Color.RED);
                    }
                } catch (NumberFormatException ex) {
                    // If invalid input (not a number)
                    decryptKeyStatusLabel.setText("Invalid value entered, try again!");
                    decryptKeyStatusLabel.setForeground(Color.RED);
                }
            }
        });

    }

    // The input file's name in the folder of block 5, where the writers put their results.
    private String pathInSaveFolder(String inputFile) {
        return new File(filePath5, new File(inputFile).getName()).getPath();
    }

    public static void main(String[] args) {
        // The frame is built and shown on the event dispatch thread, as Swing requires.
        SwingUtilities.invokeLater(() -> { Main main = new Main();
            System.out.println("Window started 1"); 
            main.setVisible(true); 
        });
        

    }
}

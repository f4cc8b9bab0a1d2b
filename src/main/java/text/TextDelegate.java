package text;

/**
 * Told when the text it draws must be measured again.
 */
public interface TextDelegate {
    void onTextSizeChanged();
}

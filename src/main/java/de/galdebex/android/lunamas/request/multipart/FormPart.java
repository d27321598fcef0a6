package de.galdebex.android.lunamas.request.multipart;

/**
 * One part of a multipart body; value is either string field data or a File, as
 * CryptedFileUploadTask uses it.
 */
public class FormPart {

    private String name;
    private Object value;
    private String contentType;

    public FormPart(String name, Object value) {
        // Parts created with this constructor, including text fields, carry
        // application/octet-stream as their content type.
        this(name, value, "application/octet-stream");
    }

    /**
     * Used to describe the different parts of a multi-part HTTP POST request, including form parts and
     * binary file parts
     */
    public FormPart(String name,
                    Object value,
                    String contentType) {
        this.name = name;
        this.value = value;
        this.contentType = contentType;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    protected void setValue(Object value) {
        this.value = value;
    }

    public String getContentType() {
        return contentType;
    }
}

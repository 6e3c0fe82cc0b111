package app.print;

public final class ReportWriter extends BaseWriter {

    @Override
    public final String render() throws ChecksumException, NotFoundException {
        StringBuilder text = new StringBuilder();
        // Starts from an empty builder, passes 5 to decodeAll unchanged and lets its checked
        // exceptions propagate.
        return this.decoder.decodeAll(text, 5);
    }

    public ReportWriter(BitRow row) {
        super(row);
    }
}

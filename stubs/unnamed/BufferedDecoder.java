// Stand-in for the media library's SimpleDecoder: the pools of input and output buffers, and the decode step.
package unnamed;

public abstract class BufferedDecoder {
    public final InputBuffer[] availableInputBuffers;
    public final DecoderOutput[] availableOutputBuffers;

    public BufferedDecoder(InputBuffer[] inputBuffers, DecoderOutput[] outputBuffers) {
        this.availableInputBuffers = inputBuffers;
        for (int i = 0; i < inputBuffers.length; i++) {
            inputBuffers[i] = new InputBuffer();
        }
        this.availableOutputBuffers = outputBuffers;
        for (int i = 0; i < outputBuffers.length; i++) {
            outputBuffers[i] = createOutputBuffer();
        }
    }

    public abstract DecoderOutput createOutputBuffer();

    /** Decodes input into output; returns the error, or null on success. */
    public abstract DecoderError decode(InputBuffer inputBuffer, DecoderOutput output, boolean reset);
}

/*
 * Parses an MPEG program stream into per-stream payload readers, driven by repeated read calls
 * that return 0 to continue, 1 to reposition through positionHolder, and -1 at the end. init must
 * supply the output before read. When the length is known, the first calls scan for the last and
 * first SCR to work out the duration. The seek map is then published once. After that, each call
 * handles one start code: it skips headers, creates tracks during discovery, and passes packet
 * payloads with adjusted timestamps to the stream's reader. seek resets the shared adjuster and
 * every track so parsing restarts cleanly.
 */
package unnamed;

import android.util.SparseArray;

public final class MpegPsExtractor implements ContainerExtractor {
    /**
     * A single adjuster is shared by every track and by seek, so all streams are shifted by one
     * offset.
     */
    public final TimestampCorrector timestampAdjuster;
    public boolean seekerInitialized;
    public TrackOutputSink output;
    public boolean hasVideo;
    /**
     * The input position where the most recent new track was found; it anchors the discovery
     * cutoff.
     */
    public long startPosition;
    /**
     * Tracks are keyed by stream id, the low byte of the packet start code.
     */
    public final SparseArray tracks;
    public final DurationScanner durationReader;
    public final ByteReader scratch;
    public ScrBinarySeeker seeker;
    public boolean sniffDone;
    public boolean hasAudio;

    public MpegPsExtractor() {
        TimestampCorrector adjuster = new TimestampCorrector(0L);
        this.timestampAdjuster = adjuster;
        // The scratch buffer starts at 4096 bytes and is reset to each packet's length before the
        // packet is read.
        this.scratch = new ByteReader(4096);
        this.tracks = new SparseArray<>();
        this.durationReader = new DurationScanner(0);
    }

    @Override
    public final boolean sniff(StreamInput input) {
        byte[] data = new byte[14];
        BufferedStreamInput peeker = (BufferedStreamInput) input;
        // The 14 bytes peeked here are the fixed part of the first header; any shorter input fails
        // inside peekFully.
        peeker.peekFully(data, 0, 14, false);
        // The first four bytes, read big-endian, must equal 442.
        if (442 != ((data[0] & 0xFF) << 24 | (data[1] & 0xFF) << 16 | (data[2] & 0xFF) << 8 | data[3] & 0xFF)) {
            return false;
        }
        // Each masked byte must carry fixed marker bits, or the stream is rejected.
        if ((data[4] & 196) != 68) {
            return false;
        }
        if ((data[6] & 4) != 4) {
            return false;
        }
        if ((data[8] & 4) != 4) {
            return false;
        }
        if ((data[9] & 1) != 1) {
            return false;
        }
        if ((data[12] & 3) != 3) {
            return false;
        }
        // The low three bits of byte 13 count stuffing bytes to pass over; for example, 0xF9 skips
        // 1. The next three bytes must then read 1, a start-code prefix.
        peeker.advancePeekPosition(data[13] & 7, false);
        peeker.peekFully(data, 0, 3, false);
        return 1 == ((data[0] & 0xFF) << 16 | (data[1] & 0xFF) << 8 | data[2] & 0xFF);
    }

    @Override
    public final void seek(long position, long timeUs) {
        final TimestampCorrector adjuster = this.timestampAdjuster;
        boolean resetAdjuster;
        synchronized (adjuster) {
            resetAdjuster = adjuster.timestampOffset == -9223372036854775807L;
        }

        // The adjuster is reset when its offset is unset, or when a known first sample timestamp
        // is non-zero and differs from timeUs.
        if (!resetAdjuster) {
            long newBase = adjuster.getFirstSampleTimestamp();
            resetAdjuster = newBase == -9223372036854775807L || newBase == 0 || newBase == timeUs;
            resetAdjuster = !resetAdjuster;
        }
        if (resetAdjuster) {
            adjuster.reset(timeUs);
        }
        if (this.seeker != null) {
            this.seeker.setSeekTarget(timeUs);
        }
        int size = this.tracks.size();
        // Clearing ready makes the next PES header with a DTS feed the adjuster again, and
        // resetting each reader drops partial data from before the seek.
        for (int i = 0; i < size; i++) {
            ((BufferedSource2) this.tracks.valueAt(i)).ready = false;
            ((BufferedSource2) this.tracks.valueAt(i)).upstream.resetState();
        }
    }

    /**
     * Called on every end-of-stream path so each reader can flush what it holds.
     */
    public final void finishTracks() {
        int index = 0;
        while (index < this.tracks.size()) {
            ((BufferedSource2) this.tracks.valueAt(index)).upstream.finishInput();
            ++index;
        }
    }

    @Override
    public final int read(StreamInput input, SeekPosition positionHolder) throws MediaParseException {
        // Fails with NullPointerException when init has not run.
        this.output.getClass();
        long len = input.getLength();
        // The duration scan runs only for inputs of known length; otherwise parsing starts at
        // once.
        if ((len != -1L)) {
            DurationScanner reader = this.durationReader;
            if ((!durationReader.durationRead)) {
                TimestampCorrector timestampAdjuster = reader.scrAdjuster;
                ByteReader packetBuffer = reader.packetBuffer;
                long scanPosition;
                long timestamp;
                if ((reader.lastScrRead)) {
                    // No SCR was found near the end, so no duration can be computed.
                    if ((reader.lastScr == -9223372036854775807L)) {
                        reader.finishRead(input);
                        return 0;
                    }
                    if (!reader.firstScrRead) {
                        // The first SCR is searched for in at most the first 20000 bytes, after
                        // moving the input back to 0 if needed.
                        int packetSize = (int) Math.min(20000L, input.getLength());
                        scanPosition = 0L;
                        if (input.getPosition() != scanPosition) {

                            positionHolder.position = scanPosition;
                            return 1;
                        }
                        packetBuffer.reset(packetSize);
                        input.resetPeekPosition();
                        input.peekBytes(packetBuffer.data, 0, packetSize);
                        int start = packetBuffer.position;
                        // Stopping 3 bytes early leaves four readable bytes for each peekIntAt.
                        int end = packetBuffer.limit - 3;
                        timestamp = -9223372036854775807L;

                        while (start < end) {
                            if (DurationScanner.peekIntAt(start, packetBuffer.data) == 442L) {
                                packetBuffer.setPosition(start + 4);
                                timestamp = DurationScanner.readScrValue(packetBuffer);
                                if (timestamp != -9223372036854775807L) {
                                    break;
                                }
                            }
                            start++;
                        }

                        // firstScr stays at the unset sentinel when no valid value is found, and
                        // the next call then ends the scan.
                        reader.firstScr = timestamp;
                        reader.firstScrRead = true;
                        return 0;
                    }

                    if ((reader.firstScr == -9223372036854775807L)) {
                        reader.finishRead(input);
                        return 0;
                    }
                    long firstPts = timestampAdjuster.adjustTimestamp(reader.firstScr);
                    // Both ends go through the adjuster, so the duration is the adjusted last SCR
                    // minus the adjusted first.
                    reader.durationUs = timestampAdjuster.adjustLaterTimestamp(reader.lastScr) - firstPts;
                    reader.finishRead(input);
                    return 0;
                }

                timestamp = input.getLength();
                // The last SCR is searched for in at most the final 20000 bytes. For a 50000-byte
                // input the read starts at 30000, and returning 1 asks the caller to move there
                // first.
                int readLength = (int) Math.min(20000L, timestamp);
                scanPosition = timestamp - readLength;
                if ((input.getPosition() != scanPosition)) {
                    positionHolder.position = scanPosition;
                    return 1;
                }
                packetBuffer.reset(readLength);
                input.resetPeekPosition();
                input.peekBytes(packetBuffer.data, 0, readLength);
                int start = packetBuffer.position;
                int end = packetBuffer.limit;
                int i = end - 4;
                // Scanning backwards from the last 4-byte window finds the SCR closest to the end.
                while (i >= start) {
                    if ((DurationScanner.peekIntAt(i, packetBuffer.data) == 442L)) {
                        packetBuffer.setPosition(i + 4);
                        long scr = DurationScanner.readScrValue(packetBuffer);
                        if ((scr != -9223372036854775807L)) {
                             reader.lastScr = scr;
                             reader.lastScrRead = true;
                             return 0;
                        }
                    }
                    i--;
                }

                reader.lastScr = -9223372036854775807L;
                reader.lastScrRead = true;
                return 0;
            }
        }

        // The seek map is published only once, after any duration scan.
        if ((!this.seekerInitialized)) {
            this.seekerInitialized = true;
            long pos = durationReader.durationUs;
            // A known duration gives a binary seeker over the input; otherwise the map is
            // unseekable.
            if ((pos != -9223372036854775807L)) {
                TimestampCorrector scrTimestampAdjuster = durationReader.scrAdjuster;
                DismissAction2 timestampSearchBytes = new DismissAction2(19);
                AdapterListener2 durationProber = new AdapterListener2(scrTimestampAdjuster);
                this.seeker = new ScrBinarySeeker(timestampSearchBytes, durationProber, pos, pos + 1L, 0L, len, 188L, 1000);
                this.output.setSeekMap(this.seeker.seekMap);
            } else {
                this.output.setSeekMap(new UnseekableMap(durationReader.durationUs));
            }
        }

        if (this.seeker != null) {
            // A pending seek is resolved before packet parsing, and its return value may ask for
            // repositioning.
            if (this.seeker.pendingSeek != null) {
                return this.seeker.handlePendingSeek(input, positionHolder);
            }
        }

        input.resetPeekPosition();
        long skipSize = -1L;
        if ((len != -1L)) {
            // When fewer than 4 bytes remain past the peek position, no start code can follow, so
            // the tracks are finished.
            skipSize = len - input.getPeekPosition();
        }

        if ((skipSize != -1L) && (skipSize < 4L)) {
            finishTracks();
            return -1;
        }

        // peekFully returning false means the input ended cleanly before four bytes.
        if ((!input.peekFully(this.scratch.data, 0, 4, true))) {
            this.finishTracks();
            return -1;
        }

        this.scratch.setPosition(0);
        int startCode = this.scratch.readInt();
        // Start code 441 ends parsing here.
        if ((startCode == 441)) {
            this.finishTracks();
            return -1;
        }

        if ((startCode == 442)) {
            input.peekBytes(this.scratch.data, 0, 10);
            this.scratch.setPosition(9);
            // The peek continues after the four start-code bytes, so byte 9 here is header byte
            // 13. Its low three bits are added to 14; for example, 0xFA skips 16 bytes.
            input.skipFully((this.scratch.readUnsignedByte() & 7) + 14);
            return 0;
        }

        if ((startCode == 443)) {
            input.peekBytes(this.scratch.data, 0, 2);
            this.scratch.setPosition(0);
            // These two bytes follow the start code and give a length that excludes the six
            // leading bytes; for example, 12 skips 18.
            input.skipFully(this.scratch.readUnsignedShort() + 6);
            return 0;
        }

        // Clearing the low byte and shifting leaves the top three bytes, which must equal 1.
        // Otherwise one byte is skipped to resynchronise; for example, 0x000001E0 passes and
        // 0x12345678 is skipped.
        if ((((startCode & 255) ^ startCode) >> 8 != 1)) {
            input.skipFully(1);
            return 0;
        } else {
            int stream = startCode & 255;
            BufferedSource2 track = (BufferedSource2) this.tracks.get(stream);
            if ((!this.sniffDone)) {
                if ((track == null)) {
                   StreamPayloadReader reader = null;

                     // Stream 189 gets an Ac3StreamReader, ids 192 to 223 an audio reader and 224
                     // to 239 a video reader. Any other id gets no reader and its packets are
                     // skipped.
                     if ((stream == 189)) {
                        reader = new Ac3StreamReader("video/mp2p");
                        this.hasAudio = true;
                        this.startPosition = input.getPosition();
                    } else if ((startCode & 224) == 192) {
                        reader = new MpegAudioStreamReader(null, 0, "video/mp2p");
                          this.hasAudio = true;
                        this.startPosition = input.getPosition();
                    } else if ((startCode & 240) == 224) {
                        reader = new MpegVideoStreamReader(null, "video/mp2p");
                        this.hasVideo = true;
                        this.startPosition = input.getPosition();
                    }

                    if ((reader != null)) {
                        // Track ids are derived from the stream id with 256 as the second
                        // TrackIdSource argument.
                        TrackIdSource idGen = new TrackIdSource(stream, 256);
                        reader.createTracks(this.output, idGen);
                        track = new BufferedSource2(reader, this.timestampAdjuster);
                        this.tracks.put(stream, track);
                    }
                }

                // Track discovery stops shortly after audio and video were both seen, or after 1 MiB.
                long scanLimit = this.hasAudio && this.hasVideo ? this.startPosition + 8192L : 1048576L;
                // Discovery ends once the position passes the limit, and sniffDone keeps endTracks
                // from running twice.
                if (input.getPosition() > scanLimit) {
                    this.sniffDone = true;
                    this.output.endTracks();
                }
            }

            input.peekBytes(this.scratch.data, 0, 2);
            this.scratch.setPosition(0);
            // The packet length field excludes the 6-byte start code and length, so they are added
            // back.
            int payloadLen = this.scratch.readUnsignedShort() + 6;
            if (track == null) {
                input.skipFully(payloadLen);
                return 0;
            } else {
                // scratch is resized to hold the whole packet; the limit is restored to the full
                // array at the end of this branch.
                this.scratch.reset(payloadLen);
                input.readFully(this.scratch.data, 0, payloadLen);
                // Position 6 skips the start code and length field.
                this.scratch.setPosition(6);
                StreamPayloadReader handler = track.upstream;
                BitReader header = track.buffer;
                this.scratch.readBytes(header.data, 0, 3);
                header.setPosition(0);
                header.skipBits(8);
                // track.finished takes the first flag bit of the second header byte and
                // track.closed the next, with 6 bits skipped after them.
                track.finished = header.readBit();
                track.closed = header.readBit();
                header.skipBits(6);
                // The third header byte gives how many optional header bytes follow; they are
                // copied into the bit buffer for parsing.
                int extraLen = header.readBits(8);
                this.scratch.readBytes(header.data, 0, extraLen);
                header.setPosition(0);
                TimestampCorrector adjuster = track.timeout;
                // Packets without the first flag are passed on with timestamp 0.
                track.position = 0L;
                if (track.finished) {
                    header.skipBits(4);
                    int bits = header.readBits(3);
                    // The 33-bit timestamp is assembled from 3, 15 and 15 bit groups, with a
                    // marker bit skipped after each and 4 prefix bits skipped first.
                    long pts = (long) bits << 30;
                    header.skipBits(1);
                    bits = header.readBits(15);
                    pts |= (long) bits << 15;
                    header.skipBits(1);
                    bits = header.readBits(15);
                    pts |= bits;
                    header.skipBits(1);
                    // A DTS is parsed only until the track's first one, and seek clears ready so
                    // it is read again.
                    boolean hasDts = !track.ready && track.closed;

                    if ((hasDts)) {
                        header.skipBits(4);
                        bits = header.readBits(3);
                        long dts = (long) bits << 30;
                        header.skipBits(1);
                        bits = header.readBits(15);
                        dts |= (long) bits << 15;
                        header.skipBits(1);
                        bits = header.readBits(15);
                        dts |= bits;
                        header.skipBits(1);
                        // The adjusted DTS is discarded; the call is made only for its effect on
                        // the shared adjuster before the PTS is adjusted.
                        adjuster.adjustTimestamp(dts);
                        track.ready = true;
                    }

                    track.position = adjuster.adjustTimestamp(pts);
                }

                // The reader consumes the payload starting just after the optional header bytes.
                handler.packetStarted(4, track.position);
                handler.consume(this.scratch);
                handler.packetFinished();
                this.scratch.setLimit(this.scratch.data.length);
                return 0;
            }
        }
    }

    @Override
    public final void init(TrackOutputSink output) {
        this.output = output;
    }

    /**
     * There is nothing to release.
     */
    @Override
    public final void release() {}

}

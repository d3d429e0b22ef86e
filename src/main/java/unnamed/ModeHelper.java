package unnamed;

import com.google.common.collect.ImmutableList;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.telephony.TelephonyManager;
import android.view.View;

import com.android.volley.VolleyError;
import com.bumptech.glide.load.model.FileLoader;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import com.google.firebase.sessions.ProcessDetails;
import com.google.firebase.sessions.settings.SessionConfigs;
import com.planner.journal.R;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

public class ModeHelper implements ByteSlicer, KeyframeSource, ComponentCreator, Resettable, EntryHelper, ValueSerializer, CodewordEncoder, JsonValueParser, ProgressRange, CodeWriter, InsetsListener, LoaderFactory, EncoderSetup, FileEncoder, SuccessContinuation, ListenerLifecycle {
	public final int kind;
	public static String publicIpv4, publicIpv6;
	public static String deviceInfo = "";

	public static ModeHelper deviceInfoInstance;

	/**
	 * kind selects the branch in the switch methods: 5 reads a float in parse, 7 gives strong-key
	 * entries and segments, other kinds take the defaults
	 */
	public ModeHelper(int kind) {
		this.kind = kind;
	}

	public boolean isValueChanged(float progress) {
		return false;
	}

	public boolean isEmpty() {
		return true;
	}

	/**
	 * data must be a ByteBuffer; a write failure returns false instead of throwing
	 */
	@Override
	public boolean writeToFile(Object data, File file, EncodeOptions options) {
		ByteBuffer byteBuffer = (ByteBuffer) data;
		try {
			BufferPools.toFile(byteBuffer, file);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * kind 5 scales a single float; every other kind reads a point with the same scale
	 */
	public Object parse(JsonInput serializerDesc, float decodeValue) throws IOException {
		switch (kind) {
			case 5:
				return JsonValues.readFloat(serializerDesc) * decodeValue;
			default:
				return JsonValues.readPoint(serializerDesc, decodeValue);
		}
	}

	/**
	 * encodes one step at context.pos in this mode and advances pos by what it consumed, or
	 * latches to another mode
	 */
	@Override
	public void encodeNext(EncoderContext context) {
		// count the consecutive digits from the current position
		final String msg = context.message;
		int index = context.pos;
		final int len = msg.length();
		int n; // number of consecutive digits
		// digits are counted only to see whether at least two follow pos; the loop stops at the
		// first non-digit or the end
		if (index < len) {
			char c = msg.charAt(index);
			n = 0;
			while (CodecSupport.isDigit(c) && index < len) {
				n++;
				if (++index < len) {
					c = msg.charAt(index);
				}
			}
		} else {
			n = 0;
		}
		// two digits are packed into a single codeword
		if (n >= 2) {
			// a digit pair becomes one codeword second + 10 * first + 130: "47" gives 177, "00"
			// 130, "99" 229
			int first = msg.charAt(context.pos);
			int second = msg.charAt(context.pos + 1);
			if (!CodecSupport.isDigit((char) first) || !CodecSupport.isDigit((char) second)) {
				throw new IllegalArgumentException("not digits: " + (char) first + (char) second);
			}
			first -= 48;
			second -= 48;
			context.writeCodeword((char) (second + first * 10 + 130));
			context.pos += 2;
			return;
		}
		// otherwise latch to the mode chosen by look-ahead, or encode a single character
		int current = context.getCurrentChar();
		// a latch writes its codeword and sets newEncoding without advancing pos, so the new mode
		// encodes the current character on the next call
		int newMode = CodecSupport.lookAheadTest(msg, context.pos, 0);
		switch (newMode) {
			case 0:
				break;
			case 1:
				context.writeCodeword('\u00e6');
				context.newEncoding = 1;
				return;
			case 2:
				context.writeCodeword('\u00ef');
				context.newEncoding = 2;
				return;
			case 3:
				context.writeCodeword('\u00ee');
				context.newEncoding = 3;
				return;
			case 4:
				context.writeCodeword('\u00f0');
				context.newEncoding = 4;
				return;
			case 5:
				context.writeCodeword('\u00e7');
				context.newEncoding = 5;
				return;
			default:
				String modeText = String.valueOf(newMode);
				throw new IllegalStateException("Illegal mode: " + modeText);
		}
		if (CodecSupport.isExtendedAscii((char) current)) {
			context.writeCodeword('\u00eb');
			current -= 127;
			context.writeCodeword((char) current);
			context.pos++;
			return;
		}
		// other characters are written as their code plus one: 'A' (65) becomes 66
		context.writeCodeword((char) (current + 1));
		context.pos++;
	}

	@Override
	public void removeListener(LifecycleCallback lifecycleOwner) {

	}

	/**
	 * onStart is called at once on adding; removeListener does nothing, so no later callback comes
	 * from here
	 */
	@Override
	public void addListener(LifecycleCallback lifecycleOwner) {
		lifecycleOwner.onStart();
	}

	/**
	 * rebuilds parent's entry in front of entry; with weak keys a collected key yields null, which
	 * the caller has to treat as dropping the entry
	 */
	@Override
	public MapEntry copy(MapSegment payload, MapEntry parent, MapEntry entry) {
		switch (this.kind) {
			case 7:
				StrongKeySegment bin = (StrongKeySegment) payload;
				StrongKeyEntry parentEntry = (StrongKeyEntry) parent;
				StrongKeyEntry child = (StrongKeyEntry) entry;
				Object key = parentEntry.key;
				int hash = parentEntry.hash;
				return child == null ? new StrongKeyEntry(key, hash) : new LinkedStrongKeyEntry(key, hash, child);
			default:
				WeakKeySegment buffer = (WeakKeySegment) payload;
				WeakKeyEntry nextInBucket2 = (WeakKeyEntry) parent;
				WeakKeyEntry nextEntry = (WeakKeyEntry) entry;
				Object key2 = nextInBucket2.get();
				return key2 == null ? null
						: nextEntry == null ? new WeakKeyEntry(buffer.queueForKeys, key2, nextInBucket2.hash)
								: new LinkedWeakKeyEntry(buffer.queueForKeys, key2, nextInBucket2.hash, nextEntry);
		}
	}

	/**
	 * stores nothing for any kind
	 */
	@Override
	public void setValue(MapSegment payload, MapEntry entry, Object value) {
		switch (kind) {
			case 7:
				return;
			default:
				return;
		}
	}

	/**
	 * a new entry links to nextEntry to form the bucket chain; weak entries share the segment's
	 * queueForKeys
	 */
	@Override
	public MapEntry newEntry(MapSegment Segment, Object newEntryKey, int hashValue, MapEntry nextEntry) {
		switch (kind) {
			case 7:
				StrongKeyEntry child = (StrongKeyEntry) nextEntry;
				StrongKeySegment self = (StrongKeySegment) Segment;
				return child == null ? new StrongKeyEntry(newEntryKey, hashValue) : new LinkedStrongKeyEntry(newEntryKey, hashValue, child);

			default:
				WeakKeyEntry next=(WeakKeyEntry) nextEntry;
				WeakKeySegment segment=(WeakKeySegment) Segment;
				return next == null ? new WeakKeyEntry(segment.queueForKeys, newEntryKey, hashValue) : new LinkedWeakKeyEntry(segment.queueForKeys, newEntryKey, hashValue, next);
		}
	}

	/**
	 * kind 7 holds keys strongly, every other kind weakly; values are strong for every kind
	 */
	@Override
	public ReferenceStrength keyStrength() {
		switch (kind) {
			case 7:
				return ReferenceStrength.STRONG;
			default:
				return ReferenceStrength.WEAK;
		}
	}

	@Override
	public ReferenceStrength valueStrength() {
		switch (kind) {
			case 7:
				return ReferenceStrength.STRONG;
			default:
				return ReferenceStrength.STRONG;
		}
	}

	@Override
	public float getStartDelayProgress() {
		return 0.0F;
	}

	@Override
	public MapSegment newSegment(SegmentedMap segmentedHashTable, int concurrencyLevel) {
		switch (kind) {
			case 7:
				return new StrongKeySegment(segmentedHashTable, concurrencyLevel);

			default:
				return new WeakKeySegment(segmentedHashTable, concurrencyLevel);

		}
	}

	/**
	 * both types of each pair share one encoder instance
	 */
	@Override
	public void configure(EncoderRegistry builder) {
		builder.registerEncoder(bp0.class, gk.INSTANCE);
		builder.registerEncoder(mm.class, gk.INSTANCE);
		builder.registerEncoder(ap0.class, ok.INSTANCE);
		builder.registerEncoder(xm.class, ok.INSTANCE);
		builder.registerEncoder(io0.class, lk.INSTANCE);
		builder.registerEncoder(ym.class, lk.INSTANCE);
		builder.registerEncoder(PayloadDecoder.class, mk.INSTANCE);
		builder.registerEncoder(zm.class, mk.INSTANCE);
		builder.registerEncoder(zo0.class, el.INSTANCE);
		builder.registerEncoder(yn.class, el.INSTANCE);
		builder.registerEncoder(yo0.class, dl.INSTANCE);
		builder.registerEncoder(xn.class, dl.INSTANCE);
		builder.registerEncoder(jo0.class, nk.INSTANCE);
		builder.registerEncoder(bn.class, nk.INSTANCE);
		builder.registerEncoder(xo0.class, yk.INSTANCE);
		builder.registerEncoder(dn.class, yk.INSTANCE);
		builder.registerEncoder(ro0.class, pk.INSTANCE);
		builder.registerEncoder(fn.class, pk.INSTANCE);
		builder.registerEncoder(po0.class, rk.INSTANCE);
		builder.registerEncoder(gn.class, rk.INSTANCE);
		builder.registerEncoder(oo0.class, uk.INSTANCE);
		builder.registerEncoder(kn.class, uk.INSTANCE);
		builder.registerEncoder(no0.class, vk.INSTANCE);
		builder.registerEncoder(mn.class, vk.INSTANCE);
		builder.registerEncoder(lo0.class, sk.INSTANCE);
		builder.registerEncoder(in.class, sk.INSTANCE);
		builder.registerEncoder(bo0.class, ek.INSTANCE);
		builder.registerEncoder(pm.class, ek.INSTANCE);
		builder.registerEncoder(ao0.class, dk.INSTANCE);
		builder.registerEncoder(qm.class, dk.INSTANCE);
		builder.registerEncoder(go0.class, jk.INSTANCE);
		builder.registerEncoder(um.class, jk.INSTANCE);
		builder.registerEncoder(fo0.class, kk.INSTANCE);
		builder.registerEncoder(vm.class, kk.INSTANCE);
		builder.registerEncoder(mo0.class, tk.INSTANCE);
		builder.registerEncoder(jn.class, tk.INSTANCE);
		builder.registerEncoder(ko0.class, qk.INSTANCE);
		builder.registerEncoder(hn.class, qk.INSTANCE);
		builder.registerEncoder(co0.class, fk.INSTANCE);
		builder.registerEncoder(rm.class, fk.INSTANCE);
		builder.registerEncoder(ProcessDetails.class, ProcessDetailsEncoder.INSTANCE);
		builder.registerEncoder(ProcessDetailsValue.class, ProcessDetailsEncoder.INSTANCE);
		builder.registerEncoder(so0.class, xk.INSTANCE);
		builder.registerEncoder(qn.class, xk.INSTANCE);
		builder.registerEncoder(to0.class, zk.INSTANCE);
		builder.registerEncoder(rn.class, zk.INSTANCE);
		builder.registerEncoder(wo0.class, cl.INSTANCE);
		builder.registerEncoder(vn.class, cl.INSTANCE);
		builder.registerEncoder(vo0.class, al.INSTANCE);
		builder.registerEncoder(tn.class, al.INSTANCE);
		builder.registerEncoder(uo0.class, bl.INSTANCE);
		builder.registerEncoder(un.class, bl.INSTANCE);
		builder.registerEncoder(eo0.class, hk.INSTANCE);
		builder.registerEncoder(sm.class, hk.INSTANCE);
		builder.registerEncoder(do0.class, ik.INSTANCE);
		builder.registerEncoder(tm.class, ik.INSTANCE);
	}

	public static final ModeHelper variantOne = new ModeHelper(1);
	public static final ModeHelper variantTwo = new ModeHelper(2);
	public static final ModeHelper variantThree = new ModeHelper(3);
	public static final ModeHelper variantFour = new ModeHelper(4);
	public static final ModeHelper variantFive = new ModeHelper(5);
	public static final ModeHelper variantSix = new ModeHelper(6);
	public static final ModeHelper variantSeven = new ModeHelper(7);
	public static final ModeHelper variantEight = new ModeHelper(8);
	public static final ModeHelper variantNine = new ModeHelper(9);
	public static final ModeHelper variantTen = new ModeHelper(10);
	public static final ModeHelper variantEleven = new ModeHelper(11);
	public static final ModeHelper variantTwelve = new ModeHelper(12);
	public static final SessionConfigs emptySessionConfig = new SessionConfigs(null, null, null, null, null);
	public static final ModeHelper variantThirteen = new ModeHelper(13);
	public static final ModeHelper variantFourteen = new ModeHelper(14);

	/**
	 * ignores its input and returns an already completed task holding TRUE
	 */
	@Override
	public Task then(Object obj) {
		Void unused = (Void) obj;
		return Tasks.forResult(Boolean.TRUE);
	}

	/**
	 * every kind clears ContextUtils.current
	 */
	@Override
	public void reset() {
		switch (kind) {
			case 28:
				ContextUtils.current = null;
				break;
			default:
				ContextUtils.current = null;
				break;
		}
	}
	/**
	 * resolves the Executor bound to BackgroundQualifier and wraps it
	 */
	@Override
	public Object create(DependencyContainer container) {
		Object obj = container.get(new QualifiedType(BackgroundQualifier.class, Executor.class));
		Preconditions2.checkValue(obj, "get(...)");
		Executor executor = (Executor) obj;
		return new ExecutorHolder(executor);
	}
	@Override
	public BitGrid encode(String contents, CodeFormat format, EnumMap hints) {
		Charset charset = StandardCharsets.ISO_8859_1;
		if (hints.containsKey(EncodeHint.CHARACTER_SET)) {
			charset = Charset.forName(hints.get(EncodeHint.CHARACTER_SET).toString());
		}

		// error correction percentage, 33 when not given
		int eccPercent = hints.containsKey(EncodeHint.ERROR_CORRECTION)
				? Integer.parseInt(hints.get(EncodeHint.ERROR_CORRECTION).toString())
				: 33;

		// 0 lets the encoder pick the smallest fitting number of layers
		int layers;
		if (hints.containsKey(EncodeHint.AZTEC_LAYERS)) {
			layers = Integer.parseInt(hints.get(EncodeHint.AZTEC_LAYERS).toString());
		} else {
			layers = 0;
		}

		// the format check runs after the hints are parsed, so a non-numeric hint fails with
		// NumberFormatException even for a wrong format
		if (format != CodeFormat.AZTEC) {
			throw new IllegalArgumentException(
					"Can only encode AZTEC, but got " + format);
		}

		// getBytes replaces characters the charset cannot map; ISO-8859-1 is the default
		byte[] bytes = contents.getBytes(charset);
		int[] wordSizes = MiscUtils.WORD_SIZE;
		Object latchTable = AztecTextTables.LATCH_TABLE;
		List states = Collections.singletonList(EncodeState.INITIAL);
		int index = 0;
		int maxLayers;
		while (true) {
			int length = bytes.length;
			maxLayers = 32;
			if (index >= length) {
				break;
			}
			// the 0 used past the end never completes a pair, so a trailing CR, '.', ',' or ':' is
			// encoded alone
			int nextIndex = index + 1;
			byte nextByte;
			if (nextIndex < bytes.length) {
				nextByte = bytes[nextIndex];
			} else {
				nextByte = 0;
			}
			byte currentByte = bytes[index];
			// two-character punctuation pairs: CR LF, ". ", ", ", ": "
			int pairCode;
			if (currentByte != 13) {
				if (currentByte != 44) {
					if (currentByte != 46) {
						if (currentByte == 58 && nextByte == 32) {
							pairCode = 5;
						} else {
							pairCode = 0;
						}
					} else if (nextByte == 32) {
						pairCode = 3;
					} else {
						pairCode = 0;
					}
				} else if (nextByte == 32) {
					pairCode = 4;
				} else {
					pairCode = 0;
				}
			} else if (nextByte == 10) {
				pairCode = 2;
			} else {
				pairCode = 0;
			}
			if (pairCode > 0) {
				// keep every way to write the pair: latch into mode 4, shift into it from another
				// mode, for ". " and ", " two symbols in mode 2 (16 - pairCode then 1, so 13 and 1
				// for ". "), or two more bytes of an open binary run
				LinkedList result = new LinkedList<>();
				for (EncodeState state : (List<EncodeState>) states) {
					EncodeState ended = state.endBinaryShift(index);
					result.add(ended.latchAndAppend(4, pairCode));
					if (state.mode != 4) {
						result.add(ended.shiftAndAppend(4, pairCode));
					}
					if (pairCode == 3 || pairCode == 4) {
						result.add(ended.latchAndAppend(2, 16 - pairCode).latchAndAppend(2, 1));
					}
					if (state.binaryShiftByteCount > 0) {
						result.add(state.addBinaryShiftChar(index).addBinaryShiftChar(nextIndex));
					}
				}
				states = AztecTextTables.simplifyStates(result);
				// together with the index++ below, a pair consumes two bytes
				index = nextIndex;
			} else {
				LinkedList result = new LinkedList<>();
				for (EncodeState state : (List<EncodeState>) states) {
					char ch = (char) (bytes[index] & 0xff);
					int[][] charMap = AztecTextTables.CHAR_MAP;
					int mode = state.mode;
					int inCurrentTable;
					if (charMap[mode][ch] > 0) {
						inCurrentTable = 1;
					} else {
						inCurrentTable = 0;
					}
					EncodeState stateNoBinary = null;
					// a character found in the current mode is latched only to that mode or mode
					// 2; otherwise every mode holding it is tried by latch and, where SHIFT_TABLE
					// allows, by shift
					for (int otherMode = 0; otherMode <= 4; otherMode++) {
						int charInMode = charMap[otherMode][ch];
						if (charInMode > 0) {
							if (stateNoBinary == null) {
								stateNoBinary = state.endBinaryShift(index);
							}
							if (inCurrentTable == 0 || otherMode == mode || otherMode == 2) {
								result.add(stateNoBinary.latchAndAppend(otherMode, charInMode));
							}
							if (inCurrentTable == 0 && AztecTextTables.SHIFT_TABLE[mode][otherMode] >= 0) {
								result.add(stateNoBinary.shiftAndAppend(otherMode, charInMode));
							}
						}
					}
					// a binary-shift continuation is added only when a binary run is already open
					// or the character is missing from the current mode
					if (state.binaryShiftByteCount <= 0 && charMap[mode][ch] != 0) {
						continue;
					}
					result.add(state.addBinaryShiftChar(index));
				}
				states = AztecTextTables.simplifyStates(result);
			}
			index++;
		}
		EncodeState best = (EncodeState) Collections.min(states, new KindComparator(12));
		LinkedList tokens = new LinkedList<>();
		// closing any open binary run at the end makes the last token final; tokens link backward,
		// so addFirst restores message order
		for (EncodeToken token = best.endBinaryShift(bytes.length).token; token != null; token = token.previous) {
			tokens.addFirst(token);
		}
		BitList bits = new BitList();
		Iterator iterator = tokens.iterator();
		while (iterator.hasNext()) {
			((EncodeToken) iterator.next()).appendTo(bits, bytes);
		}
		int totalBits = bits.size;
		// check bits are a share of the encoded bits: 200 bits at 33 percent give 66, plus 11
		// makes 77 reserved and 277 needed in all
		int eccBits = eccPercent * totalBits / 100;
		int compactBaseSize = 11;
		int reservedBits = eccBits + 11;
		int totalSizeBits = totalBits + reservedBits;
		int compact;
		int layerCount;
		int totalBitsInLayer;
		int wordSize;
		BitList stuffedBits;
		layerSearch: {
			if (layers == 0) {
				wordSize = 0;
				stuffedBits = null;
				// i 0..3 tries compact symbols with 1..4 layers, then i 4..32 tries full symbols
				// with 4..32 layers, so the first fit is the smallest symbol
				for (int i = 0; i <= 32; i++) {
					if (i <= 3) {
						compact = 1;
					} else {
						compact = 0;
					}
					if (compact != 0) {
						layerCount = i + 1;
					} else {
						layerCount = i;
					}
					// a symbol with L layers holds ((88 if compact, else 112) + 16L) * L bits:
					// compact with 1 layer gives 104, full with 4 layers gives 704
					totalBitsInLayer = ((compact != 0 ? 88 : 112) + (layerCount << 4)) * layerCount;
					if (totalSizeBits <= totalBitsInLayer) {
						// stuffing depends only on the word size, so it is redone only when the
						// word size changes between candidate layer counts
						if (stuffedBits == null || wordSize != wordSizes[layerCount]) {
							wordSize = wordSizes[layerCount];
							stuffedBits = MiscUtils.stuffBits(bits, wordSize);
						}
						// usable capacity is rounded down to whole words of the current word size
						int usableBits = totalBitsInLayer - totalBitsInLayer % wordSize;
						// a compact symbol holds at most 64 data words because its mode message
						// stores the word count minus one in 6 bits
						if ((compact == 0 || stuffedBits.size <= wordSize << 6) && stuffedBits.size + reservedBits <= usableBits) {
							break layerSearch;
						}
					}
				}
				throw new IllegalArgumentException("Data too large for an Aztec code");
			}
			// a negative layer count asks for a compact symbol
			if (layers < 0) {
				compact = 1;
			} else {
				compact = 0;
			}
			// the absolute value is the layer count: compact allows 1 to 4 layers, full up to 32,
			// and wordSizes is indexed by it
			layerCount = Math.abs(layers);
			if (layerCount > (compact != 0 ? 4 : maxLayers)) {
				String errorText = BundleUtils2.wrap(layers, "Illegal value ", " for layers");
				throw new IllegalArgumentException(errorText);
			}
			totalBitsInLayer = ((compact != 0 ? 88 : 112) + (layerCount << 4)) * layerCount;
			wordSize = wordSizes[layerCount];
			int usableBits = totalBitsInLayer - totalBitsInLayer % wordSize;
			stuffedBits = MiscUtils.stuffBits(bits, wordSize);
			int stuffedSize = stuffedBits.size;
			// a layer count given by the caller is never enlarged; data that does not fit fails
			// instead
			if (reservedBits + stuffedSize > usableBits) {
				throw new IllegalArgumentException("Data to large for user specified layer");
			}
			if (compact != 0 && stuffedSize > wordSize << 6) {
				throw new IllegalArgumentException("Data to large for user specified layer");
			}
		}
		// messageBits is the stuffed data followed by check words that fill every bit of the
		// chosen layers
		BitList messageBits = MiscUtils.generateCheckWords(stuffedBits, totalBitsInLayer, wordSize);
		int messageSizeInWords = stuffedBits.size / wordSize;
		BitList modeMessage = new BitList();
		BitList modeMessageBits;
		// compact mode message is 2 bits of layers minus one and 6 bits of words minus one, padded
		// with check words to 28 bits; full uses 5 and 11 bits, padded to 40
		if (compact != 0) {
			modeMessage.appendBits(layerCount - 1, 2);
			messageSizeInWords--;
			modeMessage.appendBits(messageSizeInWords, 6);
			modeMessageBits = MiscUtils.generateCheckWords(modeMessage, 28, 4);
		} else {
			modeMessage.appendBits(layerCount - 1, 5);
			messageSizeInWords--;
			modeMessage.appendBits(messageSizeInWords, 11);
			modeMessageBits = MiscUtils.generateCheckWords(modeMessage, 40, 4);
		}
		// compact sides are 11 + 4L modules, full sides 14 + 4L before reference lines are
		// inserted
		int baseMatrixSize = (compact == 0 ? 14 : compactBaseSize) + (layerCount << 2);
		// maps logical positions to matrix positions, skipping alignment lines in full symbols
		int[] alignmentMap = new int[baseMatrixSize];
		int matrixSize;
		if (compact != 0) {
			for (int i = 0; i < baseMatrixSize; i++) {
				alignmentMap[i] = i;
			}
			matrixSize = baseMatrixSize;
		} else {
			int half = baseMatrixSize / 2;
			// full symbols insert two reference lines per 15 modules out from the center: 4 layers
			// give base 30, half 15, size 31; 32 layers give base 142, half 71, size 151
			matrixSize = (half - 1) / 15 * 2 + (baseMatrixSize + 1);
			int center = matrixSize / 2;
			for (int i = 0; i < half; i++) {
				// i + i / 15 skips one matrix position after every 15 logical ones, and the +1 on
				// each side keeps the center line free for the grid
				int offset = i / 15 + i;
				alignmentMap[half - i - 1] = center - offset - 1;
				alignmentMap[half + i] = offset + center + 1;
			}
		}
		BitGrid matrix = new BitGrid(matrixSize, matrixSize);
		int rowOffset = 0;
		// layer 0 is the outermost ring and takes the first bits of messageBits
		for (int layer = 0; layer < layerCount; layer++) {
			// each ring has four sides of rowSize bit pairs, so a layer uses rowSize * 8 bits and
			// each inner ring is 4 shorter
			int rowSize = ((layerCount - layer) << 2) + (compact != 0 ? 9 : 12);
			for (int column = 0; column < rowSize; column++) {
				int columnOffset = column << 1;
				for (int bit = 0; bit < 2; bit++) {
					if (messageBits.get(rowOffset + columnOffset + bit)) {
						int base = layer << 1;
						matrix.set(alignmentMap[base + bit], alignmentMap[base + column]);
					}
					if (messageBits.get((rowSize << 1) + rowOffset + columnOffset + bit)) {
						int base = layer << 1;
						matrix.set(alignmentMap[base + column], alignmentMap[baseMatrixSize - 1 - base - bit]);
					}
					if (messageBits.get((rowSize << 2) + rowOffset + columnOffset + bit)) {
						int base = baseMatrixSize - 1 - (layer << 1);
						matrix.set(alignmentMap[base - bit], alignmentMap[base - column]);
					}
					if (messageBits.get(rowSize * 6 + rowOffset + columnOffset + bit)) {
						int base = layer << 1;
						matrix.set(alignmentMap[baseMatrixSize - 1 - base - column], alignmentMap[base + bit]);
					}
				}
			}
			rowOffset += rowSize << 3;
		}
		int center = matrixSize / 2;
		// mode message around the bull's eye
		if (compact != 0) {
			// compact: 7 mode bits per side at distance 5 from the center, 28 in all
			for (int i = 0; i < 7; i++) {
				int offset = center - 3 + i;
				if (modeMessageBits.get(i)) {
					matrix.set(offset, center - 5);
				}
				if (modeMessageBits.get(i + 7)) {
					matrix.set(center + 5, offset);
				}
				if (modeMessageBits.get(20 - i)) {
					matrix.set(offset, center + 5);
				}
				if (modeMessageBits.get(27 - i)) {
					matrix.set(center - 5, offset);
				}
			}
		} else {
			// full: 10 bits per side at distance 7; i / 5 steps over the center line after the
			// fifth bit, 40 in all
			for (int i = 0; i < 10; i++) {
				int offset = i / 5 + (center - 5 + i);
				if (modeMessageBits.get(i)) {
					matrix.set(offset, center - 7);
				}
				if (modeMessageBits.get(i + 10)) {
					matrix.set(center + 7, offset);
				}
				if (modeMessageBits.get(29 - i)) {
					matrix.set(offset, center + 7);
				}
				if (modeMessageBits.get(39 - i)) {
					matrix.set(center - 7, offset);
				}
			}
		}
		if (compact != 0) {
			MiscUtils.drawBullsEye(matrix, center, 5);
		} else {
			MiscUtils.drawBullsEye(matrix, center, 7);
			// reference grid lines of full symbols
			int i = 0;
			int j = 0;
			// i counts logical modules, 15 per step, while j counts matrix modules, 16 per step
			// including the grid line
			while (i < baseMatrixSize / 2 - 1) {
				// grid lines lie at 0, 16, 32 ... from the center and fill every other module,
				// starting on the parity of center
				for (int k = center & 1; k < matrixSize; k += 2) {
					int low = center - j;
					matrix.set(low, k);
					int high = center + j;
					matrix.set(high, k);
					matrix.set(k, low);
					matrix.set(k, high);
				}
				i += 15;
				j += 16;
			}
		}
		// scale the symbol into an output of at least 200 x 200
		int width = matrix.width;
		// scale by the largest whole factor that fits 200: a 15 x 15 symbol scales by 13 to 195
		// with 2 pixels of padding at left and top; a symbol wider than 200 is drawn at 1:1 with
		// no padding
		int outputWidth = Math.max(200, width);
		int height = matrix.height;
		int outputHeight = Math.max(200, height);
		int multiple = Math.min(outputWidth / width, outputHeight / height);
		int leftPadding = (outputWidth - width * multiple) / 2;
		int topPadding = (outputHeight - height * multiple) / 2;
		BitGrid output = new BitGrid(outputWidth, outputHeight);
		int inputY = 0;
		while (inputY < height) {
			int outputX = leftPadding;
			int inputX = 0;
			while (inputX < width) {
				if (matrix.get(inputX, inputY)) {
					output.setRegion(outputX, topPadding, multiple, multiple);
				}
				inputX++;
				outputX += multiple;
			}
			inputY++;
			topPadding += multiple;
		}
		return output;
	}

	/**
	 * the end index is from + length; an end past the array pads with zeros, and a from beyond the
	 * array length throws
	 */
	@Override
	public byte[] slice(byte[] of, int from, int length) {
		return Arrays.copyOfRange(of, from, length + from);
	}

	/**
	 * the cases must stay in step with supportsMimeType; a null or other MIME type throws
	 * IllegalArgumentException
	 */
	public PayloadDecoder createDecoder(VideoFrameData format) {
		String str = format.mimeType;
		if (str != null) {
			switch (str) {
				case "application/vnd.dvb.ait":
					return new MessageTableDecoder(0);
				case "application/x-icy":
					return new IcyMetadataDecoder();
				case "application/id3":
					return new Id3MetadataDecoder(null);
				case "application/x-emsg":
					return new MessageTableDecoder(1);
				case "application/x-scte35":
					return new Scte35MetadataDecoder();
				default:
					break;
			}
		}
		throw new IllegalArgumentException(
				StringUtils2.concat("Attempted to create decoder for unsupported MIME type: ", str));
	}

	/**
	 * the same five MIME types that createDecoder handles
	 */
	public boolean supportsMimeType(VideoFrameData format) {
		String str = format.mimeType;
		return "application/id3".equals(str) || "application/x-emsg".equals(str) || "application/x-scte35".equals(str)
				|| "application/x-icy".equals(str) || "application/vnd.dvb.ait".equals(str);
	}

	/**
	 * styleResId 0 is rejected before any attribute is read; missing insets default to 0
	 */
	public static ModeHelper createCalendarItemStyle(int styleResId, Context context) {
		MiscUtils.checkArgument("Cannot create a CalendarItemStyle with a styleResId of 0", styleResId != 0);
		TypedArray array = context.obtainStyledAttributes(styleResId, R.styleable.MaterialCalendarItem);
		int insetLeft = array.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetLeft, 0);
		int insetTop = array.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetTop, 0);
		int insetRight = array.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetRight, 0);
		int insetBottom = array.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetBottom, 0);
		Rect rect = new Rect(insetLeft, insetTop, insetRight, insetBottom);
		ActivityUtils.getColorStateList(context, array, R.styleable.MaterialCalendarItem_itemFillColor);
		ActivityUtils.getColorStateList(context, array, R.styleable.MaterialCalendarItem_itemTextColor);
		ActivityUtils.getColorStateList(context, array, R.styleable.MaterialCalendarItem_itemStrokeColor);
		array.getDimensionPixelSize(R.styleable.MaterialCalendarItem_itemStrokeWidth, 0);
		ShapeAppearance.builder(context, array.getResourceId(R.styleable.MaterialCalendarItem_itemShapeAppearance, 0),
				array.getResourceId(R.styleable.MaterialCalendarItem_itemShapeAppearanceOverlay, 0),
				new FixedCornerSize(0)).build();
		// the TypedArray is recycled before the inset checks, so a negative inset throws only
		// after every attribute has been read
		array.recycle();
		ModeHelper style = new ModeHelper(24);
		MiscUtils.checkNonNegative(rect.left);
		MiscUtils.checkNonNegative(rect.top);
		MiscUtils.checkNonNegative(rect.right);
		MiscUtils.checkNonNegative(rect.bottom);
		return style;
	}

	/**
	 * readers of these bytes must use key "c" for the configs and "d" for the expiry time
	 */
	public static byte[] toParcelBytes(ImmutableList configs, long expireTimeMillis) {
		BundleConverter map = new BundleConverter(2);
		ArrayList<Bundle> arrayList = new ArrayList<>(configs.size());
		Iterator it = configs.iterator();
		while (it.hasNext()) {
			arrayList.add((Bundle) map.apply(it.next()));
		}
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("c", arrayList);
		bundle.putLong("d", expireTimeMillis);
		Parcel obtain = Parcel.obtain();
		obtain.writeBundle(bundle);
		byte[] marshall = obtain.marshall();
		obtain.recycle();
		return marshall;
	}

	/**
	 * returns the listed process with this pid; otherwise builds one from the platform process
	 * name, empty below API 28, with importance 0 and defaultProcess false
	 */
	public ProcessDetails getCurrentProcessInfo(Context context) {
		Preconditions2.checkParameter(context, "context");
		int pid = android.os.Process.myPid();
		Iterator it = getProcessesWithSameUid(context).iterator();
		Object found = null;
		while (true) {
			if (!it.hasNext()) {
				break;
			}
			Object next = it.next();
			if (((ProcessDetailsValue) next).pid == pid) {
				found = next;
				break;
			}
		}
		ProcessDetails current = (ProcessDetails) found;
		if (current == null) {
			String str = "";
			int i = Build.VERSION.SDK_INT;
			if (i > 33) {
				String processName = android.os.Process.myProcessName();
				Preconditions2.checkNotNull(processName);
				str = processName;
			} else if (i >= 28) {
				String processName2 = Application.getProcessName();
				if (processName2 != null) {
					str = processName2;
				}
			}
			Preconditions2.checkParameter(str, "processName");
			ProcessDetailsBuilder builder = new ProcessDetailsBuilder();
			builder.processName = str;
			builder.pid = pid;
			// setFlags gets bits 1, 2 and 4 here, as in getProcessesWithSameUid
			byte b = (byte) (builder.setFlags | 1);
			builder.importance = 0;
			builder.defaultProcess = false;
			builder.setFlags = (byte) ((byte) (b | 2) | 4);
			return builder.build();
		}
		return current;
	}

	/**
	 * only processes with this app's uid; a missing ActivityManager or null process list gives an
	 * empty result
	 */
	public static ArrayList getProcessesWithSameUid(Context context) {
		Preconditions2.checkParameter(context, "context");
		int myUid = context.getApplicationInfo().uid;
		String myProcessName = context.getApplicationInfo().processName;
		String str = "activity";
		Object systemService = context.getSystemService(str);
		ActivityManager activityManager = systemService instanceof ActivityManager ? (ActivityManager) systemService
				: null;
		List runningAppProcesses2;
		if (activityManager == null || (runningAppProcesses2 = activityManager.getRunningAppProcesses()) == null) {
			runningAppProcesses2 = EmptyItemList.INSTANCE;
		}
		ArrayList processes = CollectionUtils.toArrayList((Iterable) runningAppProcesses2);
		ArrayList arrayList = new ArrayList();
		for (Object element : processes) {
			if (((ActivityManager.RunningAppProcessInfo) element).uid == myUid) {
				arrayList.add(element);
			}
		}

		ArrayList processesWithSameUid = new ArrayList(CollectionSizes.sizeOrDefault(arrayList, 10));
		Iterator it = arrayList.iterator();
		while (it.hasNext()) {
			ActivityManager.RunningAppProcessInfo runningAppProcessInfo = (ActivityManager.RunningAppProcessInfo) it.next();
			ProcessDetailsBuilder builder = new ProcessDetailsBuilder();
			String str2 = runningAppProcessInfo.processName;
			// a null processName throws NullPointerException and aborts the whole list
			if (str2 == null) {
				throw new NullPointerException("Null processName");
			}
			builder.processName = str2;
			builder.pid = runningAppProcessInfo.pid;
			byte b = (byte) (builder.setFlags | 1);
			builder.importance = runningAppProcessInfo.importance;
			builder.setFlags = (byte) (b | 2);
			// the process whose name equals the application's processName is marked as default
			builder.defaultProcess = Preconditions2.areEqual(str2, myProcessName);
			builder.setFlags |= (byte) 4;
			processesWithSameUid.add(builder.build());
		}
		return processesWithSameUid;
	}

	/**
	 * rebuilds the static deviceInfo text on every call, and logError appends it; the returned
	 * kind 25 instance is created once and reused
	 */
	public static ModeHelper buildDeviceInfo() {
		AppContext appApkInfo = AppContext.getInstance();

		String info = BundleUtils2.builderOf("\n1) Platform:" + String.valueOf(Integer.valueOf(1)),
				"\n2) getDeviceModelName:").append(Build.MODEL).toString();
		info = BundleUtils2.builderOf(info, "\n3) getDeviceVendorName:").append(Build.MANUFACTURER).toString();
		info = BundleUtils2.builderOf(info, "\n4) getOSVersion:").append(Build.VERSION.RELEASE).toString();
		info = BundleUtils2.builderOf(info, "\n5) getUDID:").append(appApkInfo.getUdid()).toString();
		info = BundleUtils2.builderOf(info, "\n6) getResolution:").append(appApkInfo.getResolution()).toString();

		TelephonyManager telManager = (TelephonyManager) ((Context) appApkInfo.context)
				.getSystemService(Context.TELEPHONY_SERVICE);
		info = BundleUtils2.builderOf(info, "\n7) getCarrier:").append(telManager.getNetworkOperatorName()).toString();
		info = BundleUtils2.builderOf(info, "\n8) getCountry:").append(appApkInfo.getCountry()).toString();
		info = BundleUtils2.builderOf(info, "\n9) getLanguage:").append(AppContext.getLanguage()).toString();
		info = GsonProvider.concat(info, "\n10) getLocaleCode:NA");
		info = BundleUtils2.builderOf(info, "\n11) getTimeZone:").append(TimeZone.getDefault().getID()).toString();
		info = BundleUtils2.builderOf(info, "\n12) setDeviceLibraryVersion:").append(appApkInfo.getLibraryVersion()).toString();
		info = BundleUtils2.builderOf(info, "\n12) setDeviceAppVersion:").append(appApkInfo.getAppVersion()).toString();
		info = BundleUtils2.builderOf(info, "\n13) getDeviceType:").append(appApkInfo.getDeviceType()).toString();
		String currentDateandTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss Z", Locale.getDefault())
				.format(Calendar.getInstance().getTime());
		info = BundleUtils2.builderOf(info, "\n14) getDeviceDateTime:").append(currentDateandTime).toString();
		deviceInfo = GsonProvider.concat(GsonProvider.concat(info, "\n15) getLatitude:"), "\n16) getLongitude:");

		if (deviceInfoInstance == null) {
			deviceInfoInstance = new ModeHelper(25);
		}
		return deviceInfoInstance;
	}

	/**
	 * never throws: a failure in getErrorDetails leaves message empty, and any later failure is
	 * printed instead of reported
	 */
	public static void logVolleyError(String tag, final VolleyError error, String msg) {
		String message = "";
		try {
			message = ActivityUtils.getErrorMessage(error);
		} catch (Throwable e) {
		}
		try {
			// a built trace: the first frame carries tag and message, the next two are this method
			// and its caller
			StackTraceElement[] stackTraceElementArr = new StackTraceElement[3];
			stackTraceElementArr[0] = new StackTraceElement(
					tag + " : " + message, "", "", 1);
			stackTraceElementArr[1] = new Exception().getStackTrace()[0];
			stackTraceElementArr[2] = new Exception().getStackTrace()[1];
			Throwable th = new Exception();
			th.setStackTrace(stackTraceElementArr);
			String statusCode;
			String allHeaders;
			String headers;
			String networkTimeMs;
			String notModified;
			String data;
			String errorMessage;
			// a missing error or networkResponse leaves these values as empty strings, so every
			// key is still present
			if (error != null) {
				if (error.networkResponse != null) {
					statusCode = "" + error.networkResponse.statusCode;
					allHeaders = ErrorLogger.stringify(error.networkResponse.allHeaders);
					headers = ErrorLogger.stringify(error.networkResponse.headers);
					networkTimeMs = "" + error.networkResponse.networkTimeMs;
					notModified = "" + error.networkResponse.notModified;
					data = ErrorLogger.stringify(error.networkResponse.data);
				} else {
					statusCode = "";
					allHeaders = "";
					headers = "";
					networkTimeMs = "";
					notModified = "";
					data = "";
				}
				errorMessage = error.getMessage() != null ? error.getMessage() : "";
			} else {
				statusCode = "";
				allHeaders = "";
				headers = "";
				networkTimeMs = "";
				notModified = "";
				data = "";
				errorMessage = "";
			}
			HashMap hashMap = new HashMap();
			hashMap.put("IPV4", ErrorLogger.stringify(AppUtils.getIpv4()));
			hashMap.put("IPV6", ErrorLogger.stringify(AppUtils.getIpv6()));
			hashMap.put("UUID", AppContext.getInstance().getUdid());
			hashMap.put("DEVICE_INFO", ErrorLogger.stringify(AppContext.getInstance().getDeviceInfo()));
			hashMap.put("STATUS_CODE", statusCode);
			hashMap.put("ALL_HEADER", allHeaders);
			hashMap.put("HEADERS", headers);
			hashMap.put("NETWORK_TIME_MS", networkTimeMs);
			hashMap.put("NOT_MODIFIED", notModified);
			hashMap.put("MESSAGE", errorMessage);
			hashMap.put("DATA", data);
			hashMap.put("HTTP_RES", ErrorLogger.stringify(error));
			// public addresses are sent only while public IP logging is enabled
			hashMap.put(
					"PUBLIC_IPV4",
					PlannerHost.getInstance().isPublicIpLoggingEnabled() ? publicIpv4 : "");
			hashMap.put(
					"PUBLIC_IPV6",
					PlannerHost.getInstance().isPublicIpLoggingEnabled() ? publicIpv6 : "");

			hashMap.put("HAS_NETWORK", "" + PermissionChecks.hasNetwork());
			hashMap.put("REQ_BODY", msg);
			CrashReporter.getInstance().core.logException(th, hashMap);
			ErrorLogger.stringify(error);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * exceptions here are not caught, unlike in logVolleyError; deviceInfo stays empty until
	 * buildDeviceInfo has run
	 */
	public static void logError(String api, String errorMsg, String error, String request, String uniqueId) {
		String message = TextBuilders.concatToBuilder("\nUNIQUE_ID : ", uniqueId, "\nERROR : ", error, "\nREQUEST : ")
				.append(request).append("\n")
				.append("USER_DETAILS : " + AppPreferences.getInstance().getUserDetails()
						+ "\nCURR_USER_ACCOUNT_STATUS : " + AppPreferences.getInstance().getAccountStatus() + "\n"
						+ deviceInfo + "\n")
				.toString();
		StackTraceElement[] stackTraceElementArr = new StackTraceElement[3];
		String location = GsonProvider.concatThree(api, " : ", errorMsg);
		stackTraceElementArr[0] = new StackTraceElement(location, "", "", 1);
		stackTraceElementArr[1] = new Exception().getStackTrace()[0];
		stackTraceElementArr[2] = new Exception().getStackTrace()[1];
		JsonStore store = JsonUtils.getInstance();
		UserRecord userRecord = (UserRecord) GsonProvider.fromJson(
				UserRecord.class,
				store,
				GsonProvider.jsonFor(store));

		// SIGN_IN_ID is empty when no user record is parsed
		String id = userRecord != null ? userRecord.getEmailId() : "";
		CrashReporter reporter = CrashReporter.getInstance();
		HashMap hashMap = new HashMap();
		hashMap.put("DEVICE_ID", AppContext.getInstance().getUdid());
		hashMap.put("API", api);
		hashMap.put("ERROR_MSG", errorMsg);
		hashMap.put("SIGN_IN_ID", id);
		Throwable exceptionWithMessage = new Exception(message);
		exceptionWithMessage.setStackTrace(stackTraceElementArr);
		reporter.core.logException(exceptionWithMessage, hashMap);
	}

	public boolean isCachedValueEnabled(float progress) {
		throw new IllegalStateException("not implemented");
	}

	/**
	 * writeTo and readFrom both use TextCharsets.DEFAULT, so the bytes round-trip
	 */
	public void writeTo(Object obj, OutputSink outputStream) throws IOException {
		String serialized = JsonFormat.DEFAULT.encode(
				SessionConfigs.Companion.serializer(),
				(SessionConfigs) obj);

		byte[] bytes = serialized.getBytes(TextCharsets.DEFAULT);
		Preconditions2.checkValue(bytes, "getBytes(...)");

		outputStream.write(bytes);
	}

	public Object readFrom(FileInputStream fIn) throws CorruptDataException {
		try {
			JsonFormat json = JsonFormat.DEFAULT;
			byte[] input = CodecSupport.readAllBytes(fIn);
			String inputString = new String(input, TextCharsets.DEFAULT);
			return (SessionConfigs) json.decode(
					SessionConfigs.Companion.serializer(),
					inputString);
		} catch (Exception e) {
			// any read or parse failure surfaces as CorruptDataException
			throw new CorruptDataException(
					"Cannot parse session configs",
					(Exception) e);
		}
	}

	/**
	 * used when nothing is stored: all five fields are null
	 */
	public Object getDefaultValue() {
		return ModeHelper.emptySessionConfig;
	}

	public float getEndProgress() {
		return 1.0F;
	}

	public AnimationKeyframe getCurrentKeyframe() {
		throw new IllegalStateException("not implemented");
	}

	@Override
	public DataLoader build(LoaderRegistry registry) {
		return new FileLoader(new FileOpener(21), 0);
	}

	/**
	 * the insets are added into initialPadding itself, and the sums become the view's padding
	 */
	@Override
	public InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot insets, ViewPadding initialPadding) {
		int bottom = initialPadding.bottom;
		initialPadding.bottom = insets.getBottomInset() + bottom;
		WeakHashMap trackedViews = ViewTracking.trackedViews;
		// layout direction 1 is right-to-left, where start takes the right inset
		int layoutDirection = view.getLayoutDirection();
		int isRtl = 1;
		if (layoutDirection != 1) {
			isRtl = 0;
		}
		int left = insets.getLeftInset();
		int right = insets.getRightInset();
		// start and end follow the layout direction
		int start = initialPadding.start += isRtl != 0 ? right : left;
		int end = initialPadding.end += isRtl == 0 ? right : left;
		view.setPaddingRelative(start, initialPadding.top, end, initialPadding.bottom);
		return insets;
	}
}

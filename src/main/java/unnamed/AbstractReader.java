package unnamed;

import android.graphics.Bitmap;

import androidx.cardview.widget.CardView;

import androidx.datastore.core.CorruptionHandler;
import androidx.datastore.preferences.PreferencesProto.PreferenceMap;
import androidx.datastore.preferences.PreferencesProto.Value.ValueCase;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.logging.Logger;
import okhttp3.Address;
import okio.Segment;

public class AbstractReader implements fj0, BitmapProvider, ComponentCreator, ConfigResetter, EntryHelper, PointParser, DataSerializer, ResultTransformer, MemoryTrimmer, SymbolEncoder, Fetcher, ValueReader, LayoutSource, Recyclable {

    public static volatile AbstractReader instance;
    public static final AbstractReader VARIANT_1 = new AbstractReader(1);
    public static final AbstractReader VARIANT_2 = new AbstractReader(2);
    public static final AbstractReader VARIANT_3 = new AbstractReader(3);
    public static final AbstractReader VARIANT_4 = new AbstractReader(4);
    public static final AbstractReader VARIANT_6 = new AbstractReader(6);
    public static final Object LOCK = new Object();
    public static final AbstractReader VARIANT_8 = new AbstractReader(8);
    public static final AbstractReader VARIANT_9 = new AbstractReader(9);
    public static final AbstractReader VARIANT_10 = new AbstractReader(10);
    public static final AbstractReader VARIANT_11 = new AbstractReader(11);
    public static final AbstractReader VARIANT_12 = new AbstractReader(12);
    public static final AbstractReader VARIANT_14 = new AbstractReader(14);
    public static final AbstractReader VARIANT_15 = new AbstractReader(15);
    public final int kind;

    public AbstractReader(int kind) {
        this.kind = kind;
    }

    public static boolean isWhitespace(char c) {
        return c == ' ' || c == '\t'
                || c == '\r' || c == '\n';
    }

    public static void ensureParentDirectory(File file) {
        try {
            File parentFile = file.getParentFile();
            if (parentFile != null) {
                if (parentFile.exists() && !parentFile.isDirectory()
                        && Preconditions2.areEqual(parentFile.getName(), "firebaseSessions")
                        && !parentFile.delete()) {
                    throw new IOException("Failed to delete conflicting file: " + parentFile);
                }
                if (!parentFile.isDirectory()) {
                    try {
                        Files.createDirectories(parentFile.toPath());
                        return;
                    } catch (Exception e) {
                        throw new IOException("Failed to create directory: " + parentFile, e);
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static String createTag(String name) {
        int length = name.length();
        StringBuilder builder = new StringBuilder(23);
        builder.append("WM-");
        if (length >= 20) {
            builder.append(name.substring(0, 20));
        } else {
            builder.append(name);
        }
        return builder.toString();
    }

    public static PreferenceStore createDataStore(DataSerializer serializer, CorruptionHandler corruptionHandler,
                                                  TaskScope scope, FileProducer fileProducer) {
        EmptyMigrations migrations = EmptyMigrations.INSTANCE;
        try {
            System.loadLibrary("datastore_shared_counter");
        } catch (UnsatisfiedLinkError | SecurityException e) {
            // Native counter unavailable: fall back to the single-process coordinator.
            FileBackedStorage storage = new FileBackedStorage(serializer, SingleProcessCoordinatorProducer.INSTANCE, fileProducer);
            List list = ListUtils.listOf(new MigrationRunner(migrations, null));
            return new PreferenceStore(storage, list, corruptionHandler, scope);
        }
        return new PreferenceStore(new FileBackedStorage(serializer, new MultiProcessCoordinatorProducer(scope), fileProducer),
                ListUtils.listOf(new MigrationRunner(migrations, null)), corruptionHandler, scope);
    }

    public static AbstractReader getInstance() {
        AbstractReader result;
        synchronized (LOCK) {
            if (AbstractReader.instance == null) {
                AbstractReader.instance = new AbstractReader(7);
            }
            result = AbstractReader.instance;
        }
        return result;
    }

    @Override
    public Class getType() {
        return ByteBuffer.class;
    }

    @Override
    public Object create() {
        return new MutablePreferences(true);
    }

    @Override
    public Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void configure(EncoderRegistry builder) {
        Class<CardNumber> cardNumberNM = CardNumber.class;
        CardNumberEncoder plainTextA = CardNumberEncoder.INSTANCE;
        builder.registerEncoder(cardNumberNM, plainTextA);
        builder.registerEncoder(CardNumberValue.class, plainTextA);

        Class<Website> websiteNM = Website.class;
        WebsiteEncoder websiteA = WebsiteEncoder.INSTANCE;

        builder.registerEncoder(websiteNM, websiteA);
        builder.registerEncoder(WebsiteValue.class, websiteA);

        Class<Phone> phoneNM = Phone.class;
        PhoneEncoder phoneA = PhoneEncoder.INSTANCE;

        builder.registerEncoder(phoneNM, phoneA);
        builder.registerEncoder(PhoneValue.class, phoneA);

        Class<Address> addressNM = Address.class;
        AddressEncoder addressA = AddressEncoder.INSTANCE;

        builder.registerEncoder(addressNM, addressA);
        builder.registerEncoder(AddressValue.class, addressA);

        Class<Gender> genderNM = Gender.class;
        GenderEncoder genderA = GenderEncoder.INSTANCE;

        builder.registerEncoder(genderNM, genderA);
        builder.registerEncoder(GenderValue.class, genderA);

        Class<CreditCardNumber> creditCardNumberNM = CreditCardNumber.class;
        CreditCardNumberEncoder creditCardNumberA = CreditCardNumberEncoder.INSTANCE;

        builder.registerEncoder(creditCardNumberNM, creditCardNumberA);
        builder.registerEncoder(CreditCardNumberValue.class, creditCardNumberA);

        Class<Username> usernameNM = Username.class;
        UsernameEncoder usernameA = UsernameEncoder.INSTANCE;

        builder.registerEncoder(usernameNM, usernameA);
        builder.registerEncoder(UsernameValue.class, usernameA);

        Class<TwitterHandle> twitterHandleNM = TwitterHandle.class;
        TwitterHandleEncoder twitterHandleA = TwitterHandleEncoder.INSTANCE;

        builder.registerEncoder(twitterHandleNM, twitterHandleA);
        builder.registerEncoder(TwitterHandleValue.class, twitterHandleA);

        Class<UrlInfo> urlNM = UrlInfo.class;
        UrlEncoder urlA = UrlEncoder.INSTANCE;

        builder.registerEncoder(urlNM, urlA);
        builder.registerEncoder(UrlValue.class, urlA);

        Class<Email> emailNM = Email.class;
        EmailEncoder emailA = EmailEncoder.INSTANCE;

        builder.registerEncoder(emailNM, emailA);
        builder.registerEncoder(EmailValue.class, emailA);
    }

    @Override
    public void recycle(Bitmap b) {
        b.recycle();
    }

    @Override
    public MapEntry copyNode(Segment instance, MapEntry original, MapEntry newParent) {
        switch (kind) {
            case 8: {
                StrongKeyWeakValueSegment tLinkedHashMap = (StrongKeyWeakValueSegment) instance;
                StrongKeyWeakValueEntry tReferenceEntry = (StrongKeyWeakValueEntry) original;
                StrongKeyWeakValueEntry tReferenceEntry1 = (StrongKeyWeakValueEntry) newParent;

                StrongKeyWeakValueEntry newTEntry = tReferenceEntry1;

                if (Segment.isCollected(tReferenceEntry)) {
                    return null;
                }

                Object key = tReferenceEntry.key;

                int hash = tReferenceEntry.hash;
                if (newTEntry == null) {
                    newTEntry = new StrongKeyWeakValueEntry(key, hash);
                } else {
                    newTEntry = new LinkedStrongKeyWeakValueEntry(key, hash, newTEntry);
                }
                newTEntry.valueReference = tReferenceEntry.valueReference.copyFor(tLinkedHashMap.queueForValues, newTEntry);
                return newTEntry;
            }
            default: {
                WeakKeyWeakValueSegment tYourLocationHashMap = (WeakKeyWeakValueSegment) instance;
                WeakKeyWeakValueEntry tReferenceEntry = (WeakKeyWeakValueEntry) original;
                WeakKeyWeakValueEntry tReferenceEntry1 = (WeakKeyWeakValueEntry) newParent;

                Object key = tReferenceEntry.get();
                if (key == null) {
                    return null;
                }

                WeakKeyWeakValueEntry newTEntry = tReferenceEntry1;
                if (Segment.isCollected(tReferenceEntry)) {
                    return null;
                } else {

                    int hash = tReferenceEntry.hash;
                    if (newTEntry == null) {
                        newTEntry = new WeakKeyWeakValueEntry(tYourLocationHashMap.queueForKeys, key, hash);
                    } else {
                        newTEntry = new LinkedWeakKeyWeakValueEntry(tYourLocationHashMap.queueForKeys, key, hash, newTEntry);
                    }
                    newTEntry.valueReference = tReferenceEntry.valueReference.copyFor(tYourLocationHashMap.queueForValues, newTEntry);
                }
                return newTEntry;
            }
        }
    }

    @Override
    public Bitmap createBitmapCopy(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public Segment createEntry(CustomMap map, int i) {
        switch (kind) {
            case 8: {
                return new StrongKeyWeakValueSegment(map, i);
            }
            default: {
                return new WeakKeyWeakValueSegment(map, i);
            }
        }
    }

    @Override
    public Object wrapBytes(byte[] input) {
        return ByteBuffer.wrap(input);
    }

    @Override
    public Strength keyStrength() {
        switch (kind) {
            case 8: {
                return Strength.STRONG;
            }
            default: {
                return Strength.WEAK;
            }
        }
    }

    @Override
    public Strength valueStrength() {
        switch (kind) {
            case 8: {
                return Strength.WEAK;
            }
            default: {
                return Strength.WEAK;
            }
        }
    }

    @Override
    public void clearConfig() {
        switch (kind) {
            case 28: {
                ContextUtils.cached = null;
                return;
            }
            default: {
                ContextUtils.cached = null;
                return;
            }
        }
    }

    @Override
    public Object getExecutor(ComponentLookup locator) {
        Object param = locator.get(new QualifiedKey(ExecutorQualifier.class, Executor.class));
        Executor executor = (Executor) param;

        return new ExecutorWrapper(executor);
    }

    @Override
    public void setLevel(int param) {
    }

    @Override
    public Object readPreferences(FileInputStream stream) {
        try {
            PreferenceMap preferencesProto;
            try {
                preferencesProto = PreferenceMap.parseFrom(stream);
            } catch (ProtoParseException e) {
                throw new DataCorruptionException("Unable to parse preferences proto.", e);
            }
            PreferencePair[] pairs = new PreferencePair[0];
            MutablePreferences preferences = new MutablePreferences(false);
            PreferencePair[] pairsCopy = Arrays.copyOf(pairs, 0);
            preferences.ensureMutable();
            if (pairsCopy.length > 0) {
                PreferencePair pair = pairsCopy[0];
                throw null;
            }
            Map map = preferencesProto.getPreferencesMap();
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                String name = (String) entry.getKey();
                PreferenceValue value = (PreferenceValue) entry.getValue();
                ValueCase valueCase = value.getValueCase();
                switch (valueCase == null ? -1 : f05.$SwitchMap$unnamed$o05[valueCase.ordinal()]) {
                    case -1:
                        throw new DataCorruptionException("Value case is null.", null, 2, null);
                    case 1:
                        preferences.set(new PreferenceKey(name), value.getBoolean());
                        continue;
                    case 2:
                        preferences.set(new PreferenceKey(name), value.getFloat());
                        continue;
                    case 3:
                        preferences.set(new PreferenceKey(name), value.getDouble());
                        continue;
                    case 4:
                        preferences.set(new PreferenceKey(name), value.getInteger());
                        continue;
                    case 5:
                        preferences.set(new PreferenceKey(name), value.getLong());
                        continue;
                    case 6: {
                        PreferenceKey key = PreferenceKeys.stringKey(name);
                        String stringValue = value.getString();
                        preferences.set(key, stringValue);
                        continue;
                    }
                    case 7: {
                        PreferenceKey key = PreferenceKeys.stringSetKey(name);
                        ProtoStringList strings = value.getStringSet().getStringsList();
                        preferences.set(key, CollectionUtils.toSet(strings));
                        continue;
                    }
                    case 8: {
                        PreferenceKey key = new PreferenceKey(name);
                        byte[] bytes = value.getBytes().toByteArray();
                        preferences.set(key, bytes);
                        continue;
                    }
                    case 9:
                        throw new DataCorruptionException("Value not set.", null, 2, null);
                    default:
                        throw new UnmatchedBranchError();
                }
            }
            return new MutablePreferences(MapUtils.copyOf(preferences.asMap()), true);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void clearState() {
    }

    @Override
    public Loader createLoader(LoaderContext locator) {
        return new ConfiguredLoader(new LockFactory(21), 0);
    }

    @Override
    public void replaceValue(Segment instance, MapEntry existing, Object newValue) {
        switch (kind) {
            case 8: {
                StrongKeyWeakValueSegment tLinkedHashMap = (StrongKeyWeakValueSegment) instance;
                StrongKeyWeakValueEntry tReferenceEntry = (StrongKeyWeakValueEntry) existing;

                ValueReference oldValueReference = tReferenceEntry.valueReference;
                tReferenceEntry.valueReference = new WeakValueReference(tLinkedHashMap.queueForValues, newValue, tReferenceEntry);
                oldValueReference.clear();
                return;
            }
            default: {
                WeakKeyWeakValueSegment segment = (WeakKeyWeakValueSegment) instance;
                WeakKeyWeakValueEntry entry = (WeakKeyWeakValueEntry) existing;
                ValueReference oldValueReference = entry.valueReference;
                entry.valueReference = new WeakValueReference(segment.queueForValues, newValue, entry);
                oldValueReference.clear();
                return;
            }
        }
    }

    @Override
    public MapEntry createNode(Segment instance, Object key, int hash, MapEntry next) {
        switch (kind) {
            case 8: {
                StrongKeyWeakValueSegment tLinkedHashMap = (StrongKeyWeakValueSegment) instance;
                StrongKeyWeakValueEntry tReferenceEntry = (StrongKeyWeakValueEntry) next;

                if (tReferenceEntry == null) {
                    return new StrongKeyWeakValueEntry(key, hash);
                } else {
                    return new LinkedStrongKeyWeakValueEntry(key, hash, tReferenceEntry);
                }
            }
            default: {
                WeakKeyWeakValueSegment segment = (WeakKeyWeakValueSegment) instance;
                WeakKeyWeakValueEntry entry = (WeakKeyWeakValueEntry) next;

                if (entry == null) {
                    return new WeakKeyWeakValueEntry(segment.queueForKeys, key, hash);
                } else {
                    return new LinkedWeakKeyWeakValueEntry(segment.queueForKeys, key, hash, entry);
                }
            }
        }
    }

    @Override
    public void writePreferences(Object o, SerializerOutput stream) throws IOException {
        Map<PreferenceKey, Object> preferencesMap = ((PreferenceSnapshot) o).asMap();
        ProtoBuilder mapBuilder = PreferenceMap.newBuilder();
        for (Map.Entry<PreferenceKey, Object> entry : preferencesMap.entrySet()) {
            PreferenceKey key = entry.getKey();
            Object value = entry.getValue();
            String name = key.name;
            PreferenceValue value2;
            if (value instanceof Boolean) {
                ProtoBuilder builder = PreferenceValue.newBuilder();
                boolean booleanValue = (Boolean) value;
                builder.copyOnWrite();
                PreferenceValue.setBoolean((PreferenceValue) builder.instance, booleanValue);
                value2 = (PreferenceValue) builder.build();
            } else if (value instanceof Float) {
                ProtoBuilder builder = PreferenceValue.newBuilder();
                float floatValue = ((Number) value).floatValue();
                builder.copyOnWrite();
                PreferenceValue.setFloat((PreferenceValue) builder.instance, floatValue);
                value2 = (PreferenceValue) builder.build();
            } else if (value instanceof Double) {
                ProtoBuilder builder = PreferenceValue.newBuilder();
                double doubleValue = ((Number) value).doubleValue();
                builder.copyOnWrite();
                PreferenceValue.setDouble((PreferenceValue) builder.instance, doubleValue);
                value2 = (PreferenceValue) builder.build();
            } else if (value instanceof Integer) {
                ProtoBuilder builder = PreferenceValue.newBuilder();
                int intValue = ((Number) value).intValue();
                builder.copyOnWrite();
                PreferenceValue.setInteger((PreferenceValue) builder.instance, intValue);
                value2 = (PreferenceValue) builder.build();
            } else if (value instanceof Long) {
                ProtoBuilder builder = PreferenceValue.newBuilder();
                long longValue = ((Number) value).longValue();
                builder.copyOnWrite();
                PreferenceValue.setLong((PreferenceValue) builder.instance, longValue);
                value2 = (PreferenceValue) builder.build();
            } else if (value instanceof String) {
                ProtoBuilder builder = PreferenceValue.newBuilder();

                String stringValue = (String) value;

                builder.copyOnWrite();
                PreferenceValue.setString((PreferenceValue) builder.instance, stringValue);
                value2 = (PreferenceValue) builder.build();
            } else if (value instanceof Set) {
                ProtoBuilder builder = PreferenceValue.newBuilder();

                ProtoBuilder setBuilder = StringSetValue.newBuilder();
                Set stringSet = (Set) value;

                setBuilder.copyOnWrite();
                StringSetValue.addAllStrings((StringSetValue) setBuilder.instance, stringSet);

                builder.copyOnWrite();
                PreferenceValue.setStringSet((PreferenceValue) builder.instance, (StringSetValue) setBuilder.build());
                value2 = (PreferenceValue) builder.build();
            } else {
                if (!(value instanceof byte[])) {
                    throw new IllegalStateException("PreferencesSerializer does not support type: "
                            + value.getClass().getName());
                }

                ProtoBuilder builder = PreferenceValue.newBuilder();
                ProtoBytes bytesValue = ProtoBytes.copyFrom((byte[]) value);
                builder.copyOnWrite();
                PreferenceValue.setBytes((PreferenceValue) builder.instance, bytesValue);
                value2 = (PreferenceValue) builder.build();
            }

            mapBuilder.copyOnWrite();

            PreferenceMap.getMutablePreferencesMap((PreferenceMap) mapBuilder.instance).put(name, value2);
        }
        ProtoMessage tValue2 = (PreferenceMap) mapBuilder.build();
        int serializedSize = tValue2.getSerializedSize(null);

        Logger tLogger = CodedOutput.logger;

        // Buffer size is capped at 4096 bytes.
        if (serializedSize > 4096) {
            serializedSize = 4096;
        }
        StreamCodedOutput output = new StreamCodedOutput(stream, serializedSize);
        tValue2.writeTo(output);
        if (output.position > 0) {
            output.flush();
        }
    }

    @Override
    public TransformResult transform(TransformResult original, TransformContext handler) {
        return original;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 10:
                return "NoDeclaredBrand";
            default:
                return super.toString();
        }
    }

    public void updateCardPadding(CardHolder refCard, float radius) {
        ShadowRoundDrawable mBackground = (ShadowRoundDrawable) refCard.background;
        CardView mCardView = (CardView) refCard.cardView;

        boolean mCompatPadding = mCardView.getUseCompatPadding();
        boolean mPreventCornerOverlap = mCardView.getPreventCornerOverlap();

        if (radius != mBackground.radius
                || mBackground.useCompatPadding != mCompatPadding
                || mBackground.preventCornerOverlap != mPreventCornerOverlap) {

            mBackground.radius = radius;

            mBackground.useCompatPadding = mCompatPadding;
            mBackground.preventCornerOverlap = mPreventCornerOverlap;
            mBackground.updateBounds(null);
            mBackground.invalidateSelf();
        }
        if (!mCardView.getUseCompatPadding()) {
            refCard.applyPadding(0, 0, 0, 0);
            return;
        }

        mBackground = (ShadowRoundDrawable) refCard.background;
        float mRadius = mBackground.radius;
        float elevation = mBackground.elevation;

        int horizontalOffset = (int) Math.ceil(ShadowDrawableBase.calculateHorizontalPadding(mRadius, elevation, mCardView.getPreventCornerOverlap()));
        int verticalOffset = (int) Math.ceil(ShadowDrawableBase.calculateVerticalPadding(mRadius, elevation, mCardView.getPreventCornerOverlap()));
        refCard.applyPadding(horizontalOffset, verticalOffset, horizontalOffset, verticalOffset);
    }

    @Override
    public void encode(EncoderState ctx) {
        switch (kind) {
            case 19: {
                StringBuilder sb;
                StringBuilder buffer = new StringBuilder();
                buffer.append('\0');

                while (true) {
                    if (ctx.hasMoreChars()) {
                        sb = ctx.codewords;

                        char c = ctx.currentChar();
                        buffer.append(c);
                        ctx.position++;

                        if (ModeLookahead.lookAhead(ctx.message, ctx.position, 5) != 5) {
                            ctx.newEncoding = 0;
                            break;
                        }
                    } else {
                        sb = ctx.codewords;
                        break;
                    }
                }

                int len = buffer.length() - 1;

                int lenAndCounterSize = len + 1 + sb.length();

                ctx.updateSymbolInfo(lenAndCounterSize);

                int freeCharacters = ctx.symbolInfo.dataCapacity - lenAndCounterSize;
                boolean next = freeCharacters > 0;

                if (ctx.hasMoreChars() || next) {

                    if (len <= 249) {
                        buffer.setCharAt(0, (char) len);

                    } else if (len <= 1555) {
                        buffer.setCharAt(0, (char) (249 + (len / 250)));
                        buffer.insert(1, (char) (len % 250));
                    } else {
                        throw new IllegalStateException("Message length not in valid ranges: " + len);
                    }
                }

                int i = 0;
                int length = buffer.length();
                while (i < length) {
                    char ch = buffer.charAt(i);
                    // Randomize each codeword based on its position.
                    char shifted = (char) (((149 * (sb.length() + 1)) % 255) + 1 + ch);

                    if (shifted > 255) {
                        shifted -= 256;
                    }

                    ctx.writeCodeword(shifted);

                    i += 1;
                }
                return;
            }
            default: {
                StringBuilder buffer = new StringBuilder();

                while (ctx.hasMoreChars()) {
                    char c = ctx.currentChar();
                    ctx.position++;

                    int count = encodeChar(c, buffer);

                    int currentSize = buffer.length() / 3 << 1;
                    int currentSize1 = ctx.codewords.length();
                    int currentSize2 = currentSize + currentSize1;
                    ctx.updateSymbolInfo(currentSize2);

                    int available = ctx.symbolInfo.dataCapacity - currentSize2;

                    if (!ctx.hasMoreChars()) {
                        StringBuilder removedCharacters = new StringBuilder();
                        if (buffer.length() % 3 == 2 && (available < 2 || available > 2)) {
                            int lastTripletBeginIndex = buffer.length();

                            buffer.delete(lastTripletBeginIndex - count, lastTripletBeginIndex);
                            ctx.position--;

                            count = this.encodeChar(ctx.currentChar(), removedCharacters);
                            ctx.symbolInfo = null;
                        }

                        while ((buffer.length() % 3 == 1) &&
                                ((count <= 3 && available != 1) || count > 3)) {
                            int lastTripletBeginIndex = buffer.length();

                            buffer.delete(lastTripletBeginIndex - count, lastTripletBeginIndex);
                            ctx.position--;

                            count = this.encodeChar(ctx.currentChar(), removedCharacters);
                            ctx.symbolInfo = null;
                        }

                        break;
                    } else if (buffer.length() % 3 == 0 && ModeLookahead.lookAhead(ctx.message, ctx.position, getWindowSize()) != getWindowSize()) {
                        ctx.newEncoding = 0;
                        break;
                    }
                }

                finishEncoding(ctx, buffer);
                return;

            }
        }
    }

    public void finishEncoding(EncoderState ctx, StringBuilder buffer) {

        int available = buffer.length() / 3 * 2;
        int mod = buffer.length() % 3;

        int size = ctx.codewords.length();

        int minSize = size + available;

        ctx.updateSymbolInfo(minSize);

        int freeCharacters = ctx.symbolInfo.dataCapacity - minSize;

        if (mod == 2) {
            buffer.append('\u0000');

            while (buffer.length() >= 3) {
                encodeTriple(ctx, buffer);
            }

            if (ctx.hasMoreChars()) {
                ctx.writeCodeword('\u00fe');
            }
        } else if (freeCharacters == 1 && mod == 1) {

            while (buffer.length() >= 3) {
                encodeTriple(ctx, buffer);
            }

            if (ctx.hasMoreChars()) {
                ctx.writeCodeword('\u00fe');
            }
            ctx.position--;
        } else if (mod == 0) {

            while (buffer.length() >= 3) {
                encodeTriple(ctx, buffer);
            }
            if (freeCharacters > 0 || ctx.hasMoreChars()) {
                ctx.writeCodeword('\u00fe');
            }
        } else {
            throw new IllegalStateException("Unexpected case. Please report!");
        }
        ctx.newEncoding = 0;
    }

    // Packs three values from the buffer into two codewords.
    public static void encodeTriple(EncoderState ctx, StringBuilder buffer) {

        char c1 = buffer.charAt(0);

        char c2 = buffer.charAt(1);

        char c3 = buffer.charAt(2);
        int value = (c1 * 1600) + (c2 * 40) + c3 + 1;
        char c4 = (char) (value / 256);

        char c5 = (char) (value % 256);

        char[] charsArray = new char[]{c4, c5};
        String str = new String(charsArray);

        ctx.codewords.append(str);

        buffer.delete(0, 3);
    }

    public int getWindowSize() {

        return 1;
    }

    public int encodeChar(char c, StringBuilder sb) {
        if (c == ' ') {
            sb.append('\u0003');
            return 1;
        }
        if (c >= '0' && c <= '9') {
            sb.append((char) (c - 44));
            return 1;
        }
        if (c >= 'A' && c <= 'Z') {
            sb.append((char) (c - 51));
            return 1;
        }
        if (c < ' ') {
            sb.append('\u0000');
            sb.append(c);
            return 2;
        }
        if (c >= '!' && c <= '/') {
            sb.append('\u0001');
            sb.append((char) (c - 33));
            return 2;
        }
        if (c >= ':' && c <= '@') {
            sb.append('\u0001');
            sb.append((char) (c - 43));
            return 2;
        }
        if (c >= '[' && c <= '_') {
            sb.append('\u0001');
            sb.append((char) (c - 69));
            return 2;
        }
        if (c >= '`' && c <= '\u007f') {
            sb.append('\u0002');
            sb.append((char) (c - 96));
            return 2;
        }
        // Characters above 127 are written with a shift prefix.
        sb.append("\u0001\u001e");

        return 2 + encodeChar((char) (c - 128), sb);
    }

    @Override
    public Object readPoint(JsonTokenReader reader, float scale) throws IOException {
        switch (kind) {
            case 6: {
                return Math.round(JsonValues.readFloat(reader) * scale);
            }
            default: {
                boolean hasArray = reader.peek() == TokenKind.BEGIN_ARRAY;
                if (hasArray) reader.beginArray();

                float pointX = (float) reader.nextDouble();
                float pointY = (float) reader.nextDouble();

                while (reader.hasNext()) {
                    reader.skipValue();
                }
                if (hasArray) reader.endArray();

                return new PointValue((pointX / 100.0f) * scale, (pointY / 100.0f) * scale);
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

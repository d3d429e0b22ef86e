package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.LinkedList;
import java.util.ListIterator;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * DismissListener's library roles, moved here unchanged: a stream wrapper's reset/close and byte
 * readers (Glide's image header parsing), a protobuf writer's tag/group/merge steps and sorted
 * field list, FragmentManager's launched-result bookkeeping by its R8 field names, a coroutines
 * flow collector and continuation step, and DI/cache holders. R8 had merged them into the
 * listener; no app code builds it for these roles. This file stays on left-out.txt.
 */
final class DismissListenerCopies {
    static final class DismissListener {
	public final int kind;
	public Object target;

	@Override
	public void closeStream() {
		((InputSource2) this.target).release();
	}

	@Override
	public Object getValue() {
		UploadHandler uploadHandler = (UploadHandler) this.target;
		return new Snapshot((DelegatingExecutorService) uploadHandler.context, (DelegatingExecutorService) uploadHandler.adapter, (DelegatingExecutorService) uploadHandler.tag, (DelegatingExecutorService) uploadHandler.path, (ResourceEngine) uploadHandler.callback, (ResourceEngine) uploadHandler.name, (Analytics) uploadHandler.pool);
	}

	@Override
	public void onActivityResult(Object obj) {
		ActivityResult activityResultData = (ActivityResult) obj;
		FragmentManager fragmentManager = (FragmentManager) this.target;
		// The oldest pending request is consumed even if its fragment is gone. In that case, or
		// when nothing is pending, the result is dropped.
		NamedCount namedCount = (NamedCount) fragmentManager.D.pollFirst();
		if (namedCount != null) {
			Fragment findFragmentByWho = fragmentManager.c.c(namedCount.name);
			if (findFragmentByWho != null) {
				findFragmentByWho.onActivityResult(namedCount.count, activityResultData.getResultCode(), activityResultData.getData());
			}
		}
	}

	@Override
	public void onResult(Object obj) {
		Void r3 = (Void) obj;
		Continuation5 continuation = (Continuation5) this.target;
		// Resumes only a still-active continuation, so a cancelled one is never resumed.
		if (continuation.isActive()) {
			continuation.resumeWith(KotlinResult.constructor_impl(Unit.INSTANCE));
		}
	}

	@Override
	public Object resetStream() {
		InputSource2 sourWrappingSource = (InputSource2) this.target;
		sourWrappingSource.reset();
		return sourWrappingSource;
	}

	/**
	 * Returns 0..255. End of stream throws instead of returning -1, so callers never see a
	 * sentinel.
	 */
	@Override
	public short getUInt8() throws IOException {
		int read = ((InputStream) this.target).read();
		if (read != -1) {
			return (short) read;
		}
		throw new EndOfStreamException();
	}

	@Override
	public int getUInt16() throws IOException {
		// Big-endian: Java evaluates the left read first, so bytes 0x12 then 0x34 give 0x1234.
		return (getUInt8() << 8) | getUInt8();
	}

	/**
	 * Merges the other list into this one, keeping ascending key offset. A null source list
	 * changes nothing.
	 */
	public void mergeFrom(DismissListener wireList) {
		if (((LinkedList) wireList.target) != null) {
			if (((LinkedList) this.target) == null) {
				this.target = new LinkedList();
			}
			Iterator it = ((LinkedList) wireList.target).iterator();
			while (it.hasNext()) {
				SortedEntry entry = (SortedEntry) it.next();
				if (((LinkedList) this.target) == null) {
					this.target = new LinkedList();
				}
				ListIterator listIterator = ((LinkedList) this.target).listIterator();
				while (true) {
					if (listIterator.hasNext()) {
						int nextIndex = listIterator.nextIndex();
						// Strictly greater means an entry with an equal offset goes after existing
						// ones, so equal offsets keep arrival order.
						if (((SortedEntry) listIterator.next()).key.offset > entry.key.offset) {
							((LinkedList) this.target).add(nextIndex, entry);
							break;
						}
					} else {
						((LinkedList) this.target).add(entry);
						break;
					}
				}
			}
		}
	}

	public void writeTag(int i, ByteString byteString) throws IOException {
		((ProtoOutputStream) this.target).writeBytes(i, byteString);
	}

	public void writeGroup(int i, Object obj, MessageSchema schema) throws IOException {
		ProtoOutputStream protoOutputStream = (ProtoOutputStream) this.target;
		LiteMessage messageLite = (LiteMessage) obj;
		// 3 and 4 are the protobuf start-group and end-group wire types; the nested message must
		// be written between them.
		protoOutputStream.writeInt32(i, 3);
		schema.mergeFrom(messageLite, protoOutputStream.output);
		protoOutputStream.writeInt32(i, 4);
	}

	/**
	 * Linear scan using equals; size is re-read on every pass. A null element throws
	 * IllegalStateException instead of being skipped.
	 */
	public boolean contains(Object obj) {
		MutableElementList mutableElementList = (MutableElementList) this.target;
		int i = 0;
		while (true) {
			int size = CollectionHelper.size(mutableElementList);
			boolean z = i < size;
			if (!z) {
				return false;
			}
			if (z) {
				Object obj2 = mutableElementList.elements.get(i);
				if (obj2 != null) {
					if (obj2.equals(obj)) {
						return true;
					}
					i++;
				} else {
					throw new IllegalStateException(":(");
				}
			} else {
				throw new IllegalStateException(":(");
			}
		}
	}

	@Override
	public int read(byte[] bArr, int i) throws IOException {
		int i2 = 0;
		int i3 = 0;
		// Keeps reading until i bytes arrive or the stream ends, since one read may return fewer.
		while (i2 < i && (i3 = ((InputStream) this.target).read(bArr, i2, i - i2)) != -1) {
			i2 += i3;
		}
		// A short count is returned at end of stream. It throws only when nothing was read, and i
		// == 0 returns 0 without reading.
		if (i2 != 0 || i3 != -1) {
			return i2;
		}
		throw new EndOfStreamException();
	}

	/**
	 * Keeps the list ascending by key offset and creates it on first use. Ties go after existing
	 * entries.
	 */
	public void insertSorted(SortedEntry sortedEntry) {
		if (((LinkedList) this.target) == null) {
			this.target = new LinkedList();
		}
		ListIterator listIterator = ((LinkedList) this.target).listIterator();
		while (true) {
			if (listIterator.hasNext()) {
				int nextIndex = listIterator.nextIndex();
				if (((SortedEntry) listIterator.next()).key.offset > sortedEntry.key.offset) {
					((LinkedList) this.target).add(nextIndex, sortedEntry);
					return;
				}
			} else {
				((LinkedList) this.target).add(sortedEntry);
				return;
			}
		}
	}

	public DismissListener(CacheHelper cacheHelper, ParamsHolder paramsHolder) {
		this.kind = 0;
		this.target = cacheHelper;
	}

	public DismissListener(InputStream inputStream, AssetLoader assetLoader) {
		this.kind = 18;
		InputSource2 sourWrappingSource = new InputSource2(inputStream, assetLoader);
		this.target = sourWrappingSource;
		// 5242880 bytes is 5 MiB; resetStream rewinds to this mark.
		sourWrappingSource.mark(5242880);
	}

	public DismissListener(ProtoOutputStream protoOutputStream) {
		this.kind = 8;
		Charset charset = CharsetHolder.value;
		this.target = protoOutputStream;
		// The stream writes back through this object, so writeGroup's nested schema output routes
		// here.
		protoOutputStream.output = this;
	}

	@Override
	public Object collect(kotlinx.coroutines.flow.FlowCollector collector, ContinuationBase continuation) {
		Object collect = ((DeviceInfo) this.target).collect(new UnwrappingCollector(collector), continuation);
		// The suspension marker must be returned unchanged so the caller suspends; a finished
		// collect yields Unit.
		return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
	}

	@Override
	public long skip(long j) throws IOException {
		InputStream inputStream = (InputStream) this.target;
		long j2 = 0;
		// Negative counts skip nothing.
		if (j < 0) {
			return 0;
		}
		long j3 = j;
		while (j3 > j2) {
			long skip = inputStream.skip(j3);
			if (skip > j2) {
				j3 -= skip;
				j2 = 0;
			} else if (inputStream.read() == -1) {
				break;
			} else {
				j3--;
				j2 = 0;
			}
		}
		// Returns the bytes actually skipped, e.g. asking for 10 with 4 left gives 4.
		return j - j3;
	}

	@Override
	public RequestOptions build() {
		RequestOptions imageRequestKey = (RequestOptions) this.target;
		// A null target falls back to a new empty key, so callers never receive null.
		return imageRequestKey != null ? imageRequestKey : new RequestOptions();
	}
	/* onFailure(Object) and toString's kind 7, moved here unchanged (library internals). */
	@Override
	public void onFailure(Object obj) {
		ParseException2 exErrorException2 = (ParseException2) obj;
		Preconditions.checkNotNullParameter(exErrorException2, "e");
		Continuation5 continuation = (Continuation5) this.target;
		if (continuation.isActive()) {
			continuation.resumeWith(KotlinResult.constructor_impl(kotlin.ResultKt.createFailure(exErrorException2)));
		}
	}

	public String toString() {
		switch (this.kind) {
			case 7:
				// With no list this is the empty string. Otherwise each entry is followed by a
				// newline, including the last.
				String str = "";
				if (((LinkedList) this.target) != null) {
					StringBuilder sb = new StringBuilder();
					for (SortedEntry entry : (LinkedList<SortedEntry>) this.target) {
						sb.append(entry.toString());
						sb.append('\n');
					}
					str = sb.toString();
				}
				return str;
		}
	}
	}
}

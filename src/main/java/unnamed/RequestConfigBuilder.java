/*
 * Mutable builder that collects numeric limits, option lists, flags, enabled ids and per-group
 * track overrides, and turns them into a RequestConfig by passing itself to build. It can start
 * from permissive defaults or from type defaults, or be refilled from an existing RequestConfig
 * through copyFrom. The permissive defaults are limits at Integer.MAX_VALUE, empty option lists,
 * flags true and priority 0. Setters return this so calls can be chained. addOverride keeps at
 * most one override per track type.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import com.google.android.exoplayer2.source.TrackGroup;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;

public class RequestConfigBuilder {

  public int                               minWidth;
  public int                               minHeight;
  public int                               maxWidth;
  public int                               maxHeight;
  public int                               minDensity;
  public int                               maxDensity;
  public boolean                           fitInside;
  public boolean                           fitOutside;
  public ImmutableList                     blockedHosts;
  public ImmutableList                     allowedHosts;
  public ImmutableList                     allowedTypes;
  public ImmutableList                     blockedTypes;
  public ImmutableList                     allowedSchemes;
  public int                               quality;
  public int                               sampleSize;
  public ImmutableList                     excludedCodes;
  public CacheMode                         cacheMode;
  public ImmutableList                     allowedNames;
  public boolean                           filterEnabled;
  public ImmutableList                     blockedNames;
  public int                               priority;
  public HashMap<TrackGroup, TrackOverride> overrides;
  public HashSet<Integer>                  enabledIds;

  public RequestConfigBuilder() {
    minWidth             = Integer.MAX_VALUE;
    minHeight            = Integer.MAX_VALUE;
    maxWidth             = Integer.MAX_VALUE;
    maxHeight            = Integer.MAX_VALUE;
    minDensity           = Integer.MAX_VALUE;
    maxDensity           = Integer.MAX_VALUE;
    fitInside            = true;
    fitOutside           = true;
    blockedHosts         = ImmutableList.of();
    allowedHosts         = ImmutableList.of();
    allowedTypes         = ImmutableList.of();
    blockedTypes         = ImmutableList.of();
    allowedSchemes       = ImmutableList.of();
    quality              = Integer.MAX_VALUE;
    sampleSize           = Integer.MAX_VALUE;
    excludedCodes        = ImmutableList.of();
    cacheMode            = CacheMode.DEFAULT;
    allowedNames         = ImmutableList.of();
    filterEnabled        = true;
    blockedNames         = ImmutableList.of();
    priority             = 0;
    overrides            = new HashMap<TrackGroup, TrackOverride>();
    enabledIds           = new HashSet<Integer>();
  }

  // Leaves every field at its type's default value.
  public RequestConfigBuilder(int depth) {
  }

  public RequestConfig build() {
    return new RequestConfig(this);
  }

  /**
   * Iterates the override values with an explicit Iterator so matching entries can be removed
   * mid-loop without ConcurrentModificationException. Every entry whose group type equals
   * trackIndex is dropped, and an index with no match leaves the map unchanged.
   */
  public RequestConfigBuilder removeOverridesFor(int trackIndex) {
    Iterator<TrackOverride> iter = overrides.values().iterator();
    while (iter.hasNext()) {
      TrackOverride item = iter.next();
      if (item.trackGroup.type == trackIndex) {
        iter.remove();
      }
    }
    return this;
  }

  /**
   * Plain fields and option lists are assigned directly, so they refer to the same objects as
   * base. The id set and the override map are copied into new collections, so adding or removing
   * entries here never changes base's collections.
   */
  public final void copyFrom(RequestConfig base) {
    minWidth               = base.widthLimit;
    minHeight              = base.heightLimit;
    maxWidth               = base.depthLimit;
    maxHeight                = base.maxRetries;
    minDensity                        = base.timeoutMillis;
    maxDensity                         = base.batchSize;
    fitInside                         = base.enableCache;
    fitOutside                         = base.enableLogging;
    blockedHosts                = base.valueFactory;
    allowedHosts                  = base.keyFactory;
    allowedTypes              = base.hashFunction;
    blockedTypes                  = base.equalsFunction;
    allowedSchemes                = base.sortOrder;
    quality                       = base.threadCount;
    sampleSize                    = base.queueSize;
    excludedCodes                 = base.filter;
    cacheMode                     = base.policy;
    allowedNames                  = base.comparator;
    filterEnabled          = base.strictMode;
    blockedNames                 = base.mapper;
    priority                      = base.pageSize;
    enabledIds        = new HashSet<Integer>(base.cookies);
    overrides                          = new HashMap<TrackGroup, TrackOverride>(base.headers);
  }

  public RequestConfigBuilder setLowestPriority() {
    // Fixes priority at -3, below the default of 0 set by the no-argument constructor.
    this.priority = -3;
    return this;
  }

  public RequestConfigBuilder addOverride(TrackOverride override) {
    // An earlier override for the same track type is removed first, even one stored under a
    // different group, so this override ends up as the only one for its type.
    TrackGroup trackGroup = override.trackGroup;
    removeOverridesFor(trackGroup.type);
    overrides.put(trackGroup, override);
    return this;
  }
  
  public RequestConfigBuilder clearAllowedNames() {
    // Calls the varargs setter with no names, which leaves allowedNames empty and turns
    // filterEnabled off.
    return setAllowedNames();
  }

  public RequestConfigBuilder setAllowedNames(String... names) {
    ImmutableList.Builder trainset = ImmutableList.builder();
    for (String name : names) {
      // Each name must be non-null, since requireNonNull throws otherwise. Names are stored as
      // normalized by MediaUtil.normalizeLanguageCode, not as given.
      trainset.add(MediaUtil.normalizeLanguageCode(Objects.requireNonNull(name)));
    }
    this.allowedNames = trainset.build();
    // Setting names, even an empty set, also turns filterEnabled off.
    this.filterEnabled = false;
    return this;
  }

  public RequestConfigBuilder disableNameFilter() {
    this.filterEnabled = false;
    return this;

  }

  public RequestConfigBuilder setEnabledId(int sinCode, boolean blessed) {
    // Adds or removes the id according to the flag; adding an id already present or removing one
    // that is absent leaves the set unchanged.
    if (blessed) {
      this.enabledIds.add(sinCode);
    }
    else {
      this.enabledIds.remove(sinCode);
    }
    return this;
  }
}

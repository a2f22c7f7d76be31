package unnamed

class CacheRetryTask {
  suspend fun retryLoad(player: hr2, targetId: Int, state: as1) {
    val items = player.snapshot().items
    val isNotEmpty = items.isNotEmpty()
    var anyMatch = false
    if (isNotEmpty) {
      val iterator = items.iterator()
      // Stops at the first item whose id matches, or when the items run out.
      while (true) {
        if (iterator.hasNext()) {
          if (iterator.next().id != targetId) {
            continue
          } else {
            anyMatch = true
          }
        }
        break
      }
    }
    // Only request and wait when no item with this id is present yet
    if (!anyMatch) {
      hr2.open(targetId, player)
      w20.w(50L)
    }
    // Failures from update are swallowed, so callers never see them.
    try {
      as1.a(state)
    } catch (_: Throwable) {
    }
  }

  suspend fun fetchLoop(engine: LiveEngine, entry: MediaEntry) {
    var last = engine.session.counter.get()
    var stalls = 0
    // Poll once a second; count consecutive checks where the counter grew while the flag was off
    while (engine.isActive(entry) && engine.currentKey == entry.key && stalls < 10) {
      w20.w(1000L)
      val current = engine.session.counter.get()
      stalls = if (!engine.session.state.flag.value && current > last) stalls + 1 else 0
      last = current
    }
    // Load only after ten stalled checks in a row, while the entry is still active.
    if (stalls < 10 || !engine.isActive(entry)) {
      return
    }
    val result = engine.load(entry.id)
    val fetcher = engine.resolve(result)
    val name = fetcher?.info?.name
    val prefetchKey = entry.tag
    if (fetcher != null && name != null && prefetchKey != null) {
      val streamKey = fetcher.info?.key
      if (streamKey != null) {
        if (fetcher.meta?.mode == "compatible" && fetcher.accepts(prefetchKey, name)) {
          val cache = fetcher.cache
          // Prune, insert and trim all happen under one lock on cache.
          synchronized(cache) {
            cache.prune()
            val key = PrefetchKey(streamKey, name, prefetchKey)
            cache.expiry.remove(key)
            // Each entry expires 1,800,000 ms (30 minutes) after now.
            cache.expiry[key] = cache.clock.now() + 1800000L
            // Drop the first entries until at most 128 remain
            while (cache.expiry.size > 128) {
              val expiry = cache.expiry
              expiry.remove(y80.h0(expiry.keys))
            }
          }
        }
      }
    }
  }

  suspend fun retryBurst(state: as1) {
    var i = 0
    // Six attempts with a growing delay of 50 ms steps
    while (i < 6) {
      // Waits 50, 100, 150, 200, 250, then 300 ms, 1050 ms in all.
      w20.w((i + 1) * 50L)
      try {
        as1.a(state)
      } catch (_: Throwable) {
      }
      i++
    }
  }
}

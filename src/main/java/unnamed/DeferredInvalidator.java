/*
 * Keeps four TaskList roots, a scheduled flag and an Owner. scheduleInvalidation puts at most one
 * InvalidationTask on the owner's invalidations list while the flag stays set. The static
 * invalidateSubtree walks a node tree depth first, using bit 32 of aggregateFlags and kindSet to
 * look for ObserverNodes whose observer matches a filter.
 */
package unnamed;

public final class DeferredInvalidator {
  public TaskList leftRoot;
  public TaskList rightRoot;
  public TaskList middleRoot;
  public TaskList extraRoot;
  public boolean scheduled;
  public final Owner owner;

  public DeferredInvalidator(Owner owner) {
    this.owner = owner;
  }

  public static void invalidateSubtree(
      Node node, InvalidationFilter invalidationFilter) {
    // The start node is expected to be attached. If it is not, the problem is reported through
    // Diagnostics.error before the walk.
    if (!node.head.attached) {
      Diagnostics.error("visitSubtreeIf called on an unattached node");
    }
    NodeStack stack = new NodeStack(new Node[16]);
    Node parent = node.head.parent;
    // With no parent the walk starts from the head's children; otherwise it starts from the head's
    // parent.
    if (parent == null) {
      FlowOperators.pushChildren(stack, node.head);
    } else {
      stack.push(parent);
    }
    // Depth-first walk; a subtree is not descended into once an observer in it matches.
    outer:
    while (true) {
      int size = stack.size;
      if (size == 0) {
        return;
      }
      Node node2 = FlowOperators.popNext(stack);
      // If bit 32 is missing from aggregateFlags, the search below is skipped and node2's children
      // are pushed straight away.
      if ((node2.aggregateFlags & 32) != 0) {
        // Climbs from node2 along parent links while nodes stay attached. Only nodes whose kindSet
        // has bit 32 are scanned.
        for (Node node3 = node2; node3 != null && node3.attached; node3 = node3.parent) {
          if ((node3.kindSet & 32) != 0) {
            Node node4 = node3;
            NodeStack stack2 = null;
            while (node4 != null) {
              if (node4 instanceof ObserverNode) {
                // A matching observer jumps to the next popped node, so node2's children are never
                // pushed.
                if (((ObserverNode) node4).getObserver().matches(invalidationFilter)) {
                  continue outer;
                }
              } else if ((node4.kindSet & 32) != 0 && (node4 instanceof DelegatingNode)) {
                // Counts the delegate's bit-32 nodes. The first one replaces node4. From the
                // second on, node4 and every further match go onto stack2. Example: one match
                // gives i == 1, and scanning carries on with it directly. Three matches put all
                // three on stack2.
                Node node5 = ((DelegatingNode) node4).child;
                int i = 0;
                while (node5 != null) {
                  if ((node5.kindSet & 32) != 0) {
                    i++;
                    if (i == 1) {
                      node4 = node5;
                    } else {
                      if (stack2 == null) {
                        stack2 = new NodeStack(new Node[16]);
                      }
                      if (node4 != null) {
                        stack2.push(node4);
                        node4 = null;
                      }
                      stack2.push(node5);
                    }
                  }
                  node5 = node5.parent;
                }
                if (i == 1) {
                  continue;
                }
              }
              // Once the current node is done, the next pending node comes off stack2.
              node4 = FlowOperators.popNext(stack2);
            }
          }
        }
      }
      FlowOperators.pushChildren(stack, node2);
    }
  }

  public final void scheduleInvalidation() {
    // While scheduled is true, further calls do nothing.
    if (!this.scheduled) {
      this.scheduled = true;
      InvalidationTask task = new InvalidationTask(25, this);
      TaskList queue = this.owner.invalidations;
      // indexOf keeps an equal task from being added twice. This depends on how InvalidationTask
      // defines equality.
      if (queue.indexOf(task) < 0) {
        queue.add(task);
      }
    }
  }
}

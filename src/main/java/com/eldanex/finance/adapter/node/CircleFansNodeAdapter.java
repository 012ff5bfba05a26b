/*
 * Binds a two-level list of fan groups and the fans inside them, each level drawn by its own
 * provider. The constructor registers GroupNodeProvider for group nodes and FansNodeProvider for
 * fan nodes, and getItemType sends each node to the provider whose view type matches.
 * EXPAND_PAYLOAD is the shared marker a group tap passes so that only its arrow is rebound.
 */
package com.eldanex.finance.adapter.node;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.eldanex.finance.bean.CircleFirstNodeEntry;
import com.eldanex.finance.bean.CircleSecondNodeEntry;
import com.eldanex.finance.ui.fragment.CircleFansFragment;

import java.util.List;

public class CircleFansNodeAdapter extends BaseNodeAdapter implements LoadMoreModule {

    public static final int EXPAND_PAYLOAD = 500;

    private GroupNodeProvider groupProvider;
    private FansNodeProvider fansProvider;

    public CircleFansNodeAdapter(CircleFansFragment fragment,long circleId, GroupNodeProvider.ExpandListener expandListener) {
        groupProvider = new GroupNodeProvider(circleId,expandListener);
        fansProvider = new FansNodeProvider(fragment);

        addNodeProvider(groupProvider);
        addNodeProvider(fansProvider);
    }

    public GroupNodeProvider getGroupProvider() {
        return groupProvider;
    }
    public FansNodeProvider getFansProvider() {
        return fansProvider;
    }


    @Override
    protected int getItemType(@NonNull List<? extends BaseNode> list, int i) {
        BaseNode node = list.get(i);
        // The values 88 and 89 must equal the getItemViewType values of GroupNodeProvider and
        // FansNodeProvider. Any other node type yields -1, which no registered provider declares.
        if (node instanceof CircleFirstNodeEntry) {
            return 88;
        }else if (node instanceof CircleSecondNodeEntry) {
            return 89;
        }
        return -1;
    }
}

/*
 * getItems ignores the activity and returns an immutable empty list, so adding to it throws
 * UnsupportedOperationException.
 */
package app.util;

import com.solravo.app.base.BaseActivity;

import java.util.Collections;
import java.util.List;

/**
 * 提供列表
 */
public class ItemProvider {

  public List<ListItem> getItems(final BaseActivity activity) {
    return Collections.emptyList();
  }
}

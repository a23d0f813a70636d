/*
 * Wraps one JSONObject as a _6N5 and adds no fields or methods of its own.
 */
package com.wellario.infra.graphql.generated.groups;

import X._0pA;
import X._6N5;

import org.json.JSONObject;

public final class QueryGroupInfoByCodeResponseImpl$Xwa2GroupQueryById$InlineXWA2CommunityDefaultSubGroup$Properties$ParentGroupSubject extends _6N5 {
   public QueryGroupInfoByCodeResponseImpl$Xwa2GroupQueryById$InlineXWA2CommunityDefaultSubGroup$Properties$ParentGroupSubject(JSONObject object) {
      super(object);
      // Java runs super(object) first, so _6N5 already holds the object when A0T receives it.
      _0pA.A0T(object, 1);
   }
}

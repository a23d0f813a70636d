/*
 * Wraps a JSONObject as a _6N5 and adds nothing beyond a constructor.
 */
package com.wellario.infra.graphql.generated.groups;

import X._0pA;
import X._6N5;

import org.json.JSONObject;

public final class QueryGroupInfoByCodeResponseImpl$Xwa2GroupQueryById$InlineXWA2GroupRegularGroup$MembershipApprovalRequests$Edges extends _6N5 {
   public QueryGroupInfoByCodeResponseImpl$Xwa2GroupQueryById$InlineXWA2GroupRegularGroup$MembershipApprovalRequests$Edges(JSONObject object) {
      super(object);
      // Invoked after super(object) with that same object and the constant 1.
      _0pA.A0T(object, 1);
   }
}

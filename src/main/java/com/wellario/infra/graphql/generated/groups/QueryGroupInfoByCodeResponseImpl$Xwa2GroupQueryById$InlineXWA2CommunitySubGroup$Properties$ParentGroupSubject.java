/*
 * Wraps a JSONObject as a _6N5 and adds no members beyond its constructor.
 */
package com.wellario.infra.graphql.generated.groups;

import X._0pA;
import X._6N5;

import org.json.JSONObject;

public final class QueryGroupInfoByCodeResponseImpl$Xwa2GroupQueryById$InlineXWA2CommunitySubGroup$Properties$ParentGroupSubject extends _6N5 {
   public QueryGroupInfoByCodeResponseImpl$Xwa2GroupQueryById$InlineXWA2CommunitySubGroup$Properties$ParentGroupSubject(JSONObject object) {
      super(object);
      // Runs once _6N5 holds the object and passes it along with the fixed value 1.
      _0pA.A0T(object, 1);
   }
}

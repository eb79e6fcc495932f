package com.ralvaza.taktracker.domain;

import kotlin.Metadata;

@Metadata(k=2, mv={1, 4, 1}, bv={1, 0, 3}, d1="\0\u0010\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\0*\"\u0010\0\"\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u00012\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001\u00a8\u0006\u0004", d2={"ChatListener", "Lkotlin/Function1;", "Lcom/ralvaza/taktracker/domain/ChatMessage;", "", "taktracker-4.7.0-42621d11_release"})
public final class ChatListenerKt {
}

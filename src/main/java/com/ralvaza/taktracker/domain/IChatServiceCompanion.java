package com.ralvaza.taktracker.domain;

import kotlin.Metadata;

@Metadata(k=1, mv={1, 4, 1}, bv={1, 0, 3}, d1="\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u0011\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0007", d2={"Lcom/ralvaza/taktracker/domain/IChatService$Companion;", "", "()V", "instance", "Lcom/ralvaza/taktracker/domain/IChatService;", "getInstance", "()Lcom/ralvaza/taktracker/domain/IChatService;", "taktracker-4.7.0-42621d11_release"})
public final class IChatServiceCompanion {
    @org.jetbrains.annotations.NotNull()
    private static final com.ralvaza.taktracker.domain.IChatService instance = new ChatService();
    static final com.ralvaza.taktracker.domain.IChatServiceCompanion Companion = new IChatServiceCompanion();

    @org.jetbrains.annotations.NotNull()
    public final com.ralvaza.taktracker.domain.IChatService getInstance() {
        return instance;
    }

    private IChatServiceCompanion() {
        super();
    }
}

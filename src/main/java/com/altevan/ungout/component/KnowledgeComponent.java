/*
 * Dagger component in BaikeScope that adds KnowledgeModule to AppComponent to inject the knowledge
 * fragment, its container, the info activity and the more-comments activity. RecipeComponent
 * carries the same scope annotation, but each component instance keeps its own scoped objects.
 * Each method has its own name rather than being an overload of inject.
 */
package com.altevan.ungout.component;

import com.altevan.ungout.module.KnowledgeModule;
import com.altevan.ungout.di.scope.BaikeScope;
import com.altevan.ungout.presentation.baike.knowledge.KnowledgeFragment;
import com.altevan.ungout.presentation.baike.knowledge.KnowledgeFragmentContainer;
import com.altevan.ungout.presentation.baike.knowledge.KnowledgeInfoActivity;
import com.altevan.ungout.presentation.baike.knowledge.KnowledgeMoreCommentActivity;

import dagger.Component;

@BaikeScope
@Component(modules = KnowledgeModule.class, dependencies = AppComponent.class)
public interface KnowledgeComponent {

    void injectKnowledgeFragment(KnowledgeFragment knowledgeFragment);

    void injectKnowledgeInfoActivity(KnowledgeInfoActivity knowledgeInfoActivity);

    void injectKnowledgeFragmentContainer(KnowledgeFragmentContainer knowledgeFragmentContainer);

    void injectKnowledgeMoreCommentActivity(KnowledgeMoreCommentActivity knowledgeMoreCommentActivity);
}
